package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * This class represents the fo:index-page-number-prefix element. Its content is read again from its byte offset
 * wherever the index needs it.
 */
public class FOIndexPageNumberPrefix extends FOInlineWithByteOffsetForIndexing
{
    public FOIndexPageNumberPrefix(RenderingContext rc)
    {
        super(rc);
    }
}
