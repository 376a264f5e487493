package ibex4.parser2;

import ibex4.properties.Property;

/**
 * Class for from-nearest-specified-value()  - takes no args and evaluates
 * the nearest specified value of the property currently being parsed.
 */
public class Function_FromNearestSpecifiedValue_NoArgs
    extends TokenWithIdEvaluation
{
    /**
     * construct a new Function_FromNearestSpecifiedValue_NoArgs object
     */
    public Function_FromNearestSpecifiedValue_NoArgs()
    {
        super(23, 3, 21, "from-nearest-specified-value");
    }

    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        Property prop = parser.getPropertyBeingParsed();
        // In this case nothing is pushed, so the stack holds one value fewer than expected.
        if (null == prop)
            return; // there is no property being parsed
        short id = prop.getId();
        // This passes true, whereas from-parent passes false for the same lookup.
        evaluateSpecifiedId(parser, operands, id, true);
    }
}
