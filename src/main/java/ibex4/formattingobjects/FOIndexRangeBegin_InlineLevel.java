/*
 * The inline, zero-width form of the index-range start marker, written by the same
 * IndexRangeBeginWriter as the block-level form.
 */
package ibex4.formattingobjects;

import ibex4.destinations.pdf.writers.IndexRangeBeginWriter;
import ibex4.formattingobjects.inline.PCDATA_ZeroWidthElement;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

/**
 * Zero-width inline element marking the beginning of an index range.
 */
public class FOIndexRangeBegin_InlineLevel extends PCDATA_ZeroWidthElement
{
    public FOIndexRangeBegin_InlineLevel(RenderingContext rc)
    {
        super(rc);
    }
    public boolean getCanContainCharacterData()
    {
        return false;
    }
    /**
     * Reporting non-empty and non-whitespace makes checks for empty or blank content treat the
     * marker as real content, even though it can hold no characters.
     */
    public boolean empty()
    {
        return false;
    }
    public boolean getIsWhitespace()
    {
        return false;
    }
    public IPDFWriter getWriter()
    {
        return IndexRangeBeginWriter.instance();
    }
}
