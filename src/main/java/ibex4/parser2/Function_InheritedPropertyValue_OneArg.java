package ibex4.parser2;

import ibex4.constants.Ids;
import ibex4.formattingobjects.FOLine;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.properties.bases.ColorInherit;
import ibex4.utils.helpers.IntHelper;

/** extracts the computed value of a property from the parent
 *
 */
public class Function_InheritedPropertyValue_OneArg extends Operator
{
    public Function_InheritedPropertyValue_OneArg()
    {
        super(23,1,MathPrecedence.FO_FUNC,"inherited-property-value");
    }

    /**
     * Pops one name operand and pushes exactly one result. Fewer than one operand throws, but
     * every other failure logs a warning and pushes the fallback Token(0,5,"",12.0f), so the stack
     * depth stays balanced.
     */
    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 1)
            throw new RuntimeException("not enough operands for inherited-property-value(NCName)");

        Token operand1 = operands.pop();
        Token result = null;
        if (operand1.chars==null)
        {
            Logger.getLogger().warning("cannot parse inherited property name '" + operand1.chars + "' - parent property name is null" );
            result = new Token(0,5,"",12.0f);
        }
        else
        {
            // strip out quotes
            if(operand1.chars.startsWith("'") || operand1.chars.startsWith("\""))
                operand1.chars = operand1.chars.substring(1,operand1.chars.length());
            // Each end is stripped on its own, so 'name, name' and "name' all reduce to name. A
            // lone quote character becomes an empty name.
            if(operand1.chars.endsWith("'") || operand1.chars.endsWith("\""))
                operand1.chars = operand1.chars.substring(0,operand1.chars.length() - 1); // drop the closing quote

            // get the id of the property
            short propid = IntHelper.shortFromObject( Ids.nameToId.get(operand1.chars));
            // A zero id is treated as an unknown property name.
            if (propid==0)
            {
                Logger.getLogger().warning("cannot parse inherited property name '" + operand1.value + "'" );
                result = new Token(0,5,"",12.0f);
            }
            else
            {
                // handle cases depending on property type
                ObjectWithAttributes container = parser.getContainer(); // should be the container of the calling property - not the a further descendant
                if(container!=null)
                {
                    ObjectWithAttributes ownerOfParsedProperty = container; // the ancestor holding the parsed property

                    // work up the ancestor axis looking for property being parsed
                    while(ownerOfParsedProperty!=null)
                    {
                        // A line object is never chosen as the owner of the property. The walk
                        // always passes straight to its parent.
                        if (ownerOfParsedProperty instanceof FOLine) // if the object being evaluated is in a line, then we should skip back to the parent directly
						{
							ownerOfParsedProperty = ownerOfParsedProperty.getParent();
							continue;
						}
                        // The search starts at the container itself and stops at the first object
                        // carrying the property being parsed. If none does, the owner ends up null.
                        if (ownerOfParsedProperty.getHasProperty(parser.getPropertyBeingParsed().getId())) break;
                        ownerOfParsedProperty = ownerOfParsedProperty.getParent();
                    }

                    // If no ancestor carries the property, the lookup falls back to the
                    // container's own parent.
                    ObjectWithAttributes parent = container.getParent();
                    if (ownerOfParsedProperty!=null)
                        parent = ownerOfParsedProperty.getParent(); // get ancestor of container

                    if (parent==null) 
                    {
                        Logger.getLogger().warning("cannot parse inherited property name '" + operand1.chars + "' - parent is null" );
						Property being_parsed = parser.getPropertyBeingParsed();
						if ( being_parsed != null && being_parsed instanceof ColorInherit) // means we get black as default colour
						    result = new Token(8,11,"black");
                        else
                            result = new Token(0,5,"",12.0f);
                    }
                    else
                    {
                        Property inherited = parent.get(propid); // get the property on the parent - if this is null NPE thrown
						// handle colours
						if(inherited instanceof ColorInherit)
						{
							// Colours are returned as their specified text rather than as a
							// number.
							String value = inherited.getSpecifiedWithUnits();
							result = new Token(8,11,value);
						}
						else // all others just return float value
						{
							// All other properties are resolved to a number against the parent
							// object.
							float value = inherited.getMps(parent);
							result = new Token(0,5,"",value);
						}
                    }
                }
                else
                {
                    Logger.getLogger().warning("cannot parse inherited property name '" + operand1.chars + "' - container is null" );
                    result = new Token(0,5,"",12.0f);
                }
            }
        }

        // Every pushed result is flagged as an operand, including the fallbacks.
        result.is_operand = true;
        operands.push(result);
    }

}
