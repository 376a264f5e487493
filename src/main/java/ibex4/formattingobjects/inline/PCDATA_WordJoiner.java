/*
 * A zero-width element that reports itself as not whitespace, unlike the word breaks it derives
 * from; it still has zero width and yields no text.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public class PCDATA_WordJoiner extends PCDATA_ZeroWidthElement
{
    public PCDATA_WordJoiner(RenderingContext rc)
    {
        super(rc);
    }

    public boolean getIsWhitespace()
    {
        return false;
    }

}
