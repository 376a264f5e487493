package ibex4.parser2;

/**
 * Class for ceiling() - rounds the operand up.
 */
public class Function_Ceiling extends Operator
{
    /**
     * construct a new Function_Ceiling object
     */
    public Function_Ceiling()
    {
        super(23, 1, 17, "ceiling");
    }

    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        // The count is checked before popping, so on error the stack is left unchanged.
        if (operands.size() < 1)
            throw new RuntimeException("not enough operands for ceiling()");
        Token operand1 = operands.pop();
        operand1.value = (float) Math.ceil(operand1.value);
        operands.push(operand1);
        return;
    }
}
