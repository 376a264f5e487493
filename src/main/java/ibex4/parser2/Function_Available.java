package ibex4.parser2;

import ibex4.logical.ObjectWithAttributes;

/**
 * Class for available() - pushes the container's cumulative vertical offset
 * from its reference area, divided by 1000, or 0 if there is no container.
 */
public class Function_Available extends Operator
{
    /**
     * construct a new Function_Available object
     */
    public Function_Available()
    {
        super(22, 1, 21, "available");
    }

    /**
     * evaluate 'available()'
     */
    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        // With no container the function still pushes a result, with value 0.
        int tmp_value = 0;
        ObjectWithAttributes container = parser.getContainer();
        if (container != null)
        {
            container.getRC();
            tmp_value =
                container.getCumulativeOffsetFromReferenceAreaV(false, true);
        }
        // Integer division truncates the offset, so 12500 gives 12 and 999 gives 0.
        Token result = new Token(0, 3, "", tmp_value / 1000);
        operands.push(result);
        return;
    }
}
