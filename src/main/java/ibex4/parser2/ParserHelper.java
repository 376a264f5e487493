/*
 * Gives two operand tokens the same units, in place, before the arithmetic operators combine their
 * values.
 */
package ibex4.parser2;

public class ParserHelper
{
    private ParserHelper()
    {
    }

    public static void makeUnitsSame(Token operand1, Token operand2)
    {
        if(operand1==null||operand2==null)
            return;
        if(operand1.units==operand2.units)
            return;

        Token master = operand1;
        // Codes 0 and 7 take the other token's code without conversion. Otherwise operand2 is
        // converted to operand1's units, for example from cm (code 2) to pt (code 3).
        if(operand1.units==0||operand1.units==7)
        {
            // grab the units from operand2
            operand1.units=operand2.units;
        }
        else
        {
            if (operand2.units==0||operand2.units==7)
                operand2.units=operand1.units;
            else operand2.convertUnitsTo(operand1.units); // convert operand2 to operand1 units
        }
    }
}
