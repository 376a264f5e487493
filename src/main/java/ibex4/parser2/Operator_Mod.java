/*
 * Implements 'mod': pops two operands, gives them the same units, and pushes the Java float
 * remainder of left by right.
 */
package ibex4.parser2;

public class Operator_Mod extends Operator
{
    public Operator_Mod()
    {
        super(17,3,MathPrecedence.TIMES_DIVIDE,"mod");
    }

    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 2)
            throw new RuntimeException("not enough operands for mod");

        // The right operand is popped first; the result keeps the left operand's sign.
        Token operand1 = operands.pop();
        Token operand2 = operands.pop();
        ParserHelper.makeUnitsSame(operand1,operand2);
        // For 7 mod 3, operand2 is 7 and operand1 is 3, so the result is 1; a zero right operand
        // gives NaN under Java float remainder.
        Token result = new Token(0,operand1.units,operand2.chars + " mod " + operand1.chars,operand2.value % operand1.value);
        operands.push(result);
    }
}
