/*
 * Parser operator for an opening parenthesis; its precedence is IRRELEVANT.
 */
package ibex4.parser2;

public class OpenBracketToken extends Operator
{
    public OpenBracketToken()
    {
        super(10,4,MathPrecedence.IRRELEVANT,"(");
    }
}
