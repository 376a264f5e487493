package ibex4.parser2;

/**
 * Class for floor() - rounds the operand down.
 */
public class Function_Floor extends Operator
{
    /**
     * construct a new Function_Floor object
     */
    public Function_Floor()
    {
        super(23, 1, 17, "floor");
    }

    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        // The count is checked before popping, so on error the stack is left unchanged.
        if (operands.size() < 1)
            throw new RuntimeException("not enough operands for floor()");
        Token operand1 = operands.pop();
        operand1.value = (float) Math.floor(operand1.value);
        operands.push(operand1);
        return;
    }
}
