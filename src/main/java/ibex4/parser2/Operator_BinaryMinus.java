/*
 * Subtraction: pops the right operand first and then the left, gives them the same units with
 * ParserHelper, and pushes left minus right.
 */
package ibex4.parser2;

public class Operator_BinaryMinus extends Operator
{
    public Operator_BinaryMinus()
    {
        super(16,3,MathPrecedence.PLUS_MINUS,"-");
    }

    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 2)
            throw new RuntimeException("not enough operands for subtraction");

        Token operand1 = operands.pop();
        Token operand2 = operands.pop();
        ParserHelper.makeUnitsSame(operand1,operand2);
        // Order matters: for 10 - 3, operand1 is 3 and operand2 is 10, so the result is 7.
        Token result = new Token(0,operand1.units,operand2.chars + "-" + operand1.chars,operand2.value - operand1.value);
        operands.push(result);
    }
}
