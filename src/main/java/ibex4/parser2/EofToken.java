package ibex4.parser2;

/**
 * class for end of string
 */
public class EofToken extends Operator
{
    /**
     * construct a new EofToken object
     */
    public EofToken()
    {
        // This token marks the end of the input, with no evaluate override of its own.
        super(9, 8, 1, "eof");
    }
}
