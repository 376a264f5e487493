/*
 * Pairs the pdfa element name with the pdfa header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_PDFA extends SimpleHeaderProcessor
{
    public HeaderProcessor_PDFA()
    {
        super("pdfa", header_type.pdfa);
    }
}
