/*
 * Pairs the pdfx element name with the pdfx header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_PDFX extends SimpleHeaderProcessor
{
    public HeaderProcessor_PDFX()
    {
        super("pdfx", header_type.pdfx);
    }
}
