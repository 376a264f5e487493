package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * This class represents the fo:index-page-citation-list-separator element. Its content is read again from its byte offset
 * wherever the index needs it.
 */
public class FOIndexPageCitationListSeparator extends FOInlineWithByteOffsetForIndexing
{
    public FOIndexPageCitationListSeparator(RenderingContext rc)
    {
        super(rc);
    }
}
