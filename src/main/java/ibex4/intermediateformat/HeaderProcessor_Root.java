/*
 * Pairs the root element name with the root header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_Root extends SimpleHeaderProcessor
{
    public HeaderProcessor_Root()
    {
        super("root", header_type.root);
    }
}
