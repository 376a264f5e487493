/*
 * Division for 'div': pops the denominator and then the numerator, gives them the same units,
 * divides, and rounds the result when the units are integer-like.
 */
package ibex4.parser2;

import ibex4.logging.Logger;
import ibex4.utils.MathHelper;

public class Operator_Divide extends Operator
{
    public Operator_Divide()
    {
        super(14,3,MathPrecedence.TIMES_DIVIDE,"div");
    }

    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        if(operands.size() < 2)
            throw new RuntimeException("not enough operands for divide");

        Token demoninator = operands.pop();
        Token numerator = operands.pop();
        ParserHelper.makeUnitsSame(demoninator,numerator);
        Token result = null;
        // A zero denominator is logged, and the numerator is passed through unchanged, so 5 div 0
        // yields 5 and never infinity.
        if(demoninator.value == 0)
        {
            Logger.getLogger().info("ignoring divide by zero in expression");
            result = new Token(0,demoninator.units,numerator.chars + "/" + demoninator.chars,numerator.value);
        }
        else
        {
            result = new Token(0,demoninator.units,numerator.chars + "/" + demoninator.chars,numerator.value / demoninator.value);
        }

        // round the result for these unit types
        switch(result.units)
        {
            case 5:
            case 7:
                result.value = (float) MathHelper.Round(result.value, 0);
            default:
                break;
        }

        operands.push(result);
    }
}
