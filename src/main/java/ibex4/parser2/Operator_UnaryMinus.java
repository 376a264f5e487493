/*
 * Unary negation: pops one operand and flips the sign of its value.
 */
package ibex4.parser2;

public class Operator_UnaryMinus extends Operator
{
    public Operator_UnaryMinus()
    {
        super(15,1,MathPrecedence.PLUS_MINUS,"-");
    }

    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 1)
            throw new RuntimeException("not enough operands for negation");

        Token operand1 = operands.pop();
        // Negates in place and pushes the same token back, so its text and units stay as they
        // were.
        operand1.value = -operand1.value;
        operands.push(operand1);
    }

}
