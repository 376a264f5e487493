package ibex4.parser2;

/**
 * There is no evaluate override, so evaluating mod throws. Precedence 0 is below every
 * MathPrecedence level.
 */
public class Operator_Mod extends Operator
{
    public Operator_Mod()
    {
        super(17,3,0,"mod");
    }
}
