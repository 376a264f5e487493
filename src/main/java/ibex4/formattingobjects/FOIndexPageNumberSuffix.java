package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * This class represents the fo:index-page-number-suffix element. Its content is read again from its byte offset
 * wherever the index needs it.
 */
public class FOIndexPageNumberSuffix extends FOInlineWithByteOffsetForIndexing
{
    public FOIndexPageNumberSuffix(RenderingContext rc)
    {
        super(rc);
    }
}
