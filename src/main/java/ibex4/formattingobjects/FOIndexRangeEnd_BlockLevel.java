package ibex4.formattingobjects;

import ibex4.destinations.pdf.writers.IndexRangeEndWriter;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

/**
 * Block-level marker of the end of an index range, made where fo:index-range-end is not inside
 * text.
 */
public class FOIndexRangeEnd_BlockLevel extends FOBlock
{
    public FOIndexRangeEnd_BlockLevel(RenderingContext rc)
    {
        super(rc);
    }
    public IPDFWriter getWriter()
    {
        return IndexRangeEndWriter.instance();
    }

    /**
     * Keeps the block-level class when a same-class object is created.
     */
    public FOBlock createObjectOfSameClass(RenderingContext rc)
    {
        return new FOIndexRangeEnd_BlockLevel(rc);
    }
}
