/*
 * Multiplication: pops two operands, gives them the same units with ParserHelper, and pushes their
 * product in operand1's units.
 */
package ibex4.parser2;

public class Operator_Times extends Operator
{
    public Operator_Times()
    {
        super(13,3,MathPrecedence.TIMES_DIVIDE,"*");
    }

    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 2)
            throw new RuntimeException("not enough operands for multiplcation");

        Token operand1 = operands.pop();
        Token operand2 = operands.pop();
        ParserHelper.makeUnitsSame(operand1,operand2);
        // The text is rebuilt left to right, so operand2, which was popped second, is written
        // first.
        Token result = new Token(0,operand1.units,operand2.chars + "*" + operand1.chars,operand1.value * operand2.value);
        operands.push(result);
    }
}
