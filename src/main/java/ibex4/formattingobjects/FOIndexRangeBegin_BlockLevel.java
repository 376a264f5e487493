/*
 * A block-level marker for the start of an index range. It is written to PDF through the shared
 * IndexRangeBeginWriter instance, and createObjectOfSameClass returns a new, empty object of this
 * class.
 */
package ibex4.formattingobjects;

import ibex4.destinations.pdf.writers.IndexRangeBeginWriter;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

public class FOIndexRangeBegin_BlockLevel extends FOBlock implements IPDFWritable
{
    public FOIndexRangeBegin_BlockLevel(RenderingContext rc)
    {
        super(rc);
    }
    public IPDFWriter getWriter()
    {
        return IndexRangeBeginWriter.instance();
    }
    public FOBlock createObjectOfSameClass(RenderingContext rc) 
    {
        return new FOIndexRangeBegin_BlockLevel(rc);
    }
}
