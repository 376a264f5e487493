/*
 * Evaluates inherited-property-value() with no argument by taking the name of the property the
 * parser is currently parsing. The name is cleaned of quotes and mapped to an id. The code then
 * walks up from the parser's container to the nearest object that has that property, and reads the
 * value from that object's parent as an mps length. Each failure path logs a warning. The final
 * token is marked as an operand and pushed onto the operand stack.
 */
package ibex4.parser2;

import ibex4.constants.Ids;
import ibex4.formattingobjects.FOLine;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.utils.helpers.IntHelper;

/**
 * Pushes the value of the property being parsed as seen on the parent of the nearest object that
 * has it. Every failure pushes 12.0 instead.
 */
public class Function_InheritedPropertyValue_NoArgs extends Operator
{
    public Function_InheritedPropertyValue_NoArgs()
    {
        super(23, 1, 21, "inherited-property-value");
    }

    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        // without an argument the property is the one being parsed
        Token operand1 = new Token(8, parser.getPropertyBeingParsed().getName());
        Token result = null;
        if (operand1.chars == null)
        {
            Logger.getLogger().warning(
                    new StringBuffer().append("cannot parse inherited property name '").append(
                        operand1.chars).append("' - parent property name is null").
                    toString());
            result = new Token(0, 5, "", (float) 12.0);
        }
        else
        {

            // strip quotation marks off the front and back of the operand
            if (operand1.chars.startsWith("'") || operand1.chars.startsWith("\""))
                operand1.chars = operand1.chars.substring(1,
                        operand1.chars.length() - 1 + 1);
            // The earlier step removes only the first character, and this one removes the last.
            // For example, 'size' (6 characters) becomes size' and then size.
            if (operand1.chars.endsWith("'") || operand1.chars.endsWith("\""))
                operand1.chars = operand1.chars.substring(0,
                        operand1.chars.length() - 1 + 0);

            // An id of 0 is treated as a name that Ids.nameToId does not know.
            short propid = IntHelper.shortFromObject(
                    Ids.nameToId.get(operand1.chars));
            if (propid == 0)
            {
                Logger.getLogger().warning(
                        "cannot parse inherited property name '" +
                        operand1.value + "'");
                result = new Token(0, 5, "", (float) 12.0);
            }
            else
            {
                ObjectWithAttributes container = parser.getContainer();
                if (container != null)
                {
                    // walk up, skipping lines, to the nearest object that has the property
                    ObjectWithAttributes ownerOfParsedProperty = container;
                    // The loop ends at the first non-line object whose getHasProperty is true, or
                    // at null when no ancestor qualifies. An FOLine is always skipped, even if it
                    // carries the property.
                    while (ownerOfParsedProperty != null)
                    {
                        if (ownerOfParsedProperty instanceof FOLine)
                        {
                            ownerOfParsedProperty =
                                ownerOfParsedProperty.getParent();
                            continue;
                        }
                        if (ownerOfParsedProperty.getHasProperty(propid))
                            break;
                        ownerOfParsedProperty = ownerOfParsedProperty.getParent();
                    }
                    // the value is taken from the parent of that object
                    ObjectWithAttributes parent = container.getParent();
                    // When no owner is found, parent keeps the container's own parent as the
                    // fallback. When the container itself owns the property, this gives the same
                    // object.
                    if (ownerOfParsedProperty != null)
                        parent = ownerOfParsedProperty.getParent();

                    if (parent == null)
                    {
                        Logger.getLogger().warning(
                                "cannot parse inherited property name '" +
                            operand1.chars + "' - parent is null");
                        result = new Token(0, 5, "", (float) 12.0);

                    }
                    else
                    {
                        Property inherited = parent.get(propid);
                        // The value is resolved with the parent as context, so relative values are
                        // computed against the parent rather than the container.
                        float inheritedMps = inherited.getMps(parent);
                        result = new Token(0, 5, "", inheritedMps);
                    }
                }
                else
                {
                    Logger.getLogger().warning(
                            "cannot parse inherited property name '" +
                        operand1.chars + "' - container is null");
                    result = new Token(0, 5, "", (float) 12.0);
                }
            }
        }
        // The token is flagged as an operand so that the shift-reduce evaluation treats the pushed
        // result as a value rather than an operator.
        result.is_operand = true;
        operands.push(result);
        return;
    }
}
