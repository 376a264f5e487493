/*
 * A word break that always measures zero width, never creates a text object and adds an empty
 * string to extracted text.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public class PCDATA_ZeroWidthElement extends PCDATA_WordBreak
{
    public PCDATA_ZeroWidthElement(RenderingContext rc)
    {
        super(rc);
    }

    public int recalculateWidth()
    {
        // Does not call the parent's recalculateWidth, so neither the base width nor the
        // space_count scaling applies.
        allocation_ipd = 0;
        return allocation_ipd;
    }

    public boolean getShouldCreateTextObject(RenderingContext rc)
    {
        return false;
    }

    public String extractTextFromChildElements()
    {
        return "";
    }

}
