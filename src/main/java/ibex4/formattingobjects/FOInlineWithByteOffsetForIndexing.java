/*
 * An abstract block base that stores a byte offset used for indexing. setByteOffset returns this
 * so it can be chained after construction.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public abstract class FOInlineWithByteOffsetForIndexing extends FOBlock
{
    private long _byte_offset;
    public FOInlineWithByteOffsetForIndexing(RenderingContext rc)
    {
        super(rc);
    }
    
    public FOInlineWithByteOffsetForIndexing setByteOffset(long off)
    {
        _byte_offset = off;
        return this;
    }

    public long getByteOffset()
    {
        return _byte_offset;
    }
}
