/*
 * Pairs the declarations element name with the declarations header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_Declarations extends SimpleHeaderProcessor
{
    public HeaderProcessor_Declarations()
    {
        super("declarations", header_type.declarations);
    }
}
