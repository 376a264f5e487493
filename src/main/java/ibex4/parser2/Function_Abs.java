package ibex4.parser2;

/**
 * Class for abs() returns the abs value of the operand
 */
public class Function_Abs extends Operator
{
    /**
     * construct a new Function_Abs object
     */
    public Function_Abs()
    {
        super(23, 1, 17, "abs");
    }

    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        // The count is checked before popping, so on error the stack is left as it was.
        if (operands.size() < 1)
            throw new RuntimeException("not enough operands for abs()");
        Token operand1 = operands.pop();
        // The popped token is changed in place and pushed back, so -3 becomes 3.
        operand1.value = Math.abs(operand1.value);
        operands.push(operand1);
        return;
    }
}
