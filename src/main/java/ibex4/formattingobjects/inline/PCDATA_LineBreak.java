/*
 * A line-break item in inline text that is laid out like a word and written with the word writer.
 * It never produces its own text object, and it reports no natural-language keep with the item
 * before or after it.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.writers.WriterFactory;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;

public class PCDATA_LineBreak extends WordBase implements IPDFWritable
{
    public PCDATA_LineBreak(RenderingContext rc, float FontSize, LogicalPage page)
    {
        super(rc, FontSize, page);
    }

    public PCDATA_LineBreak(RenderingContext rc)
    {
        super(rc);

    }

    /**
     * Returns false where WordBase returns true, so a line break never creates a text object of
     * its own.
     */
    public boolean getShouldCreateTextObject(RenderingContext rc)
    {
        return false;
    }

    public IPDFWriter getWriter()
    {
        return WriterFactory.wordWriter;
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
