package ibex4.utils;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.writers.PDFSegmentListHolderWriter;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

/**
 * Holds the border and background segments (paths and filled rectangles) made for one object,
 * so that they are written together through WriterFactory, each by its own writer.
 */
public class SegmentListWrapper implements IPDFWritable
{
    private RenderingContext _rc;
    private GenericList _segments = new GenericList();

    public SegmentListWrapper(RenderingContext rc)
    {
        _rc = rc;
    }

    /**
     * A null holder, or one with no segments, counts as empty.
     */
    public static boolean empty(SegmentListWrapper holder)
    {
        return holder == null || GenericList.empty(holder._segments);
    }

    public void push_back(Object segment)
    {
        _segments.push_back(segment);
    }

    public GenericList getSegments()
    {
        return _segments;
    }

    public void clear()
    {
        _segments.clear();
    }

    public IPDFWriter getWriter()
    {
        return new PDFSegmentListHolderWriter();
    }
}
