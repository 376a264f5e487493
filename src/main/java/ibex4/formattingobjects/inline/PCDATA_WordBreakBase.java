/*
 * The shared base for word breaks. It marks them as whitespace, writes them with the word-break
 * writer, leaves them unchanged by non-space expansion, and reports no natural-language keep with
 * either neighbour.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.writers.WriterFactory;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;

public abstract class PCDATA_WordBreakBase extends PCDATA implements IPDFWritable
{
    public PCDATA_WordBreakBase(RenderingContext rc, float FontSize, LogicalPage page)
    {
        super(rc, FontSize, page);
    }

    public PCDATA_WordBreakBase(RenderingContext rc)
    {
        super(rc);
    }

    public boolean getIsWhitespace()
    {
        return true;
    }

    /**
     * Does nothing, so a break's width is not changed by this expansion.
     */
    public void expandNonSpacesBy(float increase)
    {
    }

    public IPDFWriter getWriter()
    {
        return WriterFactory.wordBreakWriter;
    }

    public boolean getNaturalLanguageBreaksKeepWithNext()
    {
        return false;
    }

    public boolean getNaturalLanguageBreaksKeepWithPrev()
    {
        return false;
    }
}
