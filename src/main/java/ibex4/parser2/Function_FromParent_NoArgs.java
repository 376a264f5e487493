package ibex4.parser2;

import ibex4.properties.Property;

/**
 * from-parent() retrieves the value of the property being parsed as used on the parent formatting object.
 */
public class Function_FromParent_NoArgs extends TokenWithIdEvaluation
{
    /**
     * construct a new Function_FromParent_NoArgs object
     */
    public Function_FromParent_NoArgs()
    {
        super(21, 3, 21, "from-parent");
    }

    /**
     * evaluate this function as described in the class documentation
     */
    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        Property prop = parser.getPropertyBeingParsed();
        // In this case nothing is pushed onto the operand stack.
        if (null == prop)
            return; // there is no property being parsed
        short id = prop.getId();
        // This passes false, whereas from-nearest-specified-value passes true.
        evaluateSpecifiedId(parser, operands, id, false);
    }
}
