package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

/**
 * This is just to mark text with a unicode Zero Width Space.
 */
public class PCDATA_ZeroWidthSpace extends PCDATA_ZeroWidthElement
{
    /**
     * Keeps the zero width, no output and whitespace status it inherits.
     */
    public PCDATA_ZeroWidthSpace(RenderingContext rc)
    {
        super(rc);
    }
}
