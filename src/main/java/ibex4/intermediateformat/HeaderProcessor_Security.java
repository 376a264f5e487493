/*
 * Pairs the security element name with the security header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_Security extends SimpleHeaderProcessor
{
    public HeaderProcessor_Security()
    {
        super("security", header_type.security);
    }
}
