package ibex4.parser2;

/**
 * class for closing bracket
 */
public class CloseBracketToken extends Operator
{
    /**
     * construct a new CloseBracketToken object
     */
    public CloseBracketToken()
    {
        // There is no evaluate override here, so ')' behaves as Operator defines.
        super(11, 5, 1, ")");
    }
}
