package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * This class represents the fo:index-page-citation-range-separator element. Its content is read again from its byte offset
 * wherever the index needs it.
 */
public class FOIndexPageCitationRangeSeparator extends FOInlineWithByteOffsetForIndexing
{
    public FOIndexPageCitationRangeSeparator(RenderingContext rc)
    {
        super(rc);
    }
}
