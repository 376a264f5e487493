/*
 * Unary plus: pops one operand and pushes it back untouched, so only the operand-count check has
 * any effect.
 */
package ibex4.parser2;

public class Operator_UnaryPlus extends Operator
{
    public Operator_UnaryPlus()
    {
        super(18,1,MathPrecedence.PLUS_MINUS,"+");
    }

    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 1)
            throw new RuntimeException("not enough operands for addition");

        Token operand1 = operands.pop();
        operands.push(operand1);
    }
}
