/*
 * An inline, zero-width marker that closes an index range; it matches the range-begin inline
 * marker but writes through IndexRangeEndWriter.
 */
package ibex4.formattingobjects;

import ibex4.formattingobjects.inline.PCDATA_ZeroWidthElement;
import ibex4.destinations.pdf.writers.IndexRangeEndWriter;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

/**
 * Zero-width inline element marking the end of an index range.
 */
public class FOIndexRangeEnd_InlineLevel extends PCDATA_ZeroWidthElement
{
    public FOIndexRangeEnd_InlineLevel(RenderingContext rc)
    {
        super(rc);
    }
    /**
     * No character data is accepted, so the marker carries no text of its own.
     */
    public boolean getCanContainCharacterData()
    {
        return false;
    }
    /**
     * Always non-empty and never whitespace.
     */
    public boolean empty()
    {
        return false;
    }
    public boolean getIsWhitespace()
    {
        return false;
    }
    /**
     * The shared IndexRangeEndWriter instance is returned, not a new writer on each call.
     */
    public IPDFWriter getWriter()
    {
        return IndexRangeEndWriter.instance();
    }
}
