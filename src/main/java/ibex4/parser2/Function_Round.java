/*
 * Implements round(): pops one operand and pushes a rounded copy with the same units and null
 * text.
 */
package ibex4.parser2;

import ibex4.utils.MathHelper;

public class Function_Round extends Operator
{
    public Function_Round()
    {
        super(3,1,MathPrecedence.MATH_FUNC,"round");
    }

    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 1)
            throw new RuntimeException("not enough operands for round()");

        Token operand1 = operands.pop();
        // Adding 1e-09 nudges the value up a tiny amount before MathHelper.Round.
        Token result = new Token(0, operand1.units, null, MathHelper.Round(operand1.value + 1e-09));
        operands.push(result);
    }

}
