package ibex4.parser2;

/**
 * class for comma
 */
public class CommaToken extends Operator
{
    /**
     * construct a new CommaToken object
     */
    public CommaToken()
    {
        // There is no evaluate override here, so ',' behaves as Operator defines.
        super(12, 7, 17, ",");
    }
}
