/*
 * Implements min(): pops two operands, gives them the same units with ParserHelper, and pushes one
 * token holding the smaller value.
 */
package ibex4.parser2;

public class Function_Min extends Operator
{
    public Function_Min()
    {
        super(2,3,MathPrecedence.MATH_FUNC,"min");
    }

    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 2)
            throw new RuntimeException("not enough operands for min() function");

        Token operand1 = operands.pop();
        Token operand2 = operands.pop();
        ParserHelper.makeUnitsSame(operand1, operand2);
        // The text lists operand2 first because it was popped second and so came first in the
        // expression.
        Token result = new Token(0, operand1.units,"min("  + operand2.chars + "," + operand1.chars + ")",Math.min(operand1.value, operand2.value));
        operands.push(result);
    }
}
