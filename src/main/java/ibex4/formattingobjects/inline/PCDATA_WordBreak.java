/*
 * A breaking space between words whose width is its base width times space_count. It is drawn only
 * when underline, overline or line-through applies, or when its font is a symbol font. The
 * decoration result is worked out once and cached in _needsToBeWritten; the font check is made
 * again on each call until the item is marked for writing.
 */
package ibex4.formattingobjects.inline;

import ibex4.interfaces.IExtractable;
import ibex4.interfaces.ILogicalFont;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;

public class PCDATA_WordBreak extends PCDATA_WordBreakBase implements IExtractable
{
    // number of spaces this word break stands for; the width is multiplied by it
    public int space_count = 1;
    /**
     * Cache state: 0 means not yet checked, 1 means the break must be written, and 2 means no
     * decoration applies. Once the state is 1 it never changes.
     */
    private int _needsToBeWritten = 0;

    public PCDATA_WordBreak(RenderingContext rc, float FontSize, LogicalPage page)
    {
        super(rc, FontSize, page);
    }

    public PCDATA_WordBreak(RenderingContext rc)
    {
        super(rc);
    }

    public boolean getShouldCreateTextObject(RenderingContext rc)
    {
        //writing is on for breaks if it's a symbol
        //or on for underlining, overlining, and
        //line through zones

        if (_needsToBeWritten == 0)
        {
            // The three property lookups are tried in order, and each is compared with one
            // decoration keyword. The first match sets state 1; if none match, the state is 2.
            String decoration = get((short) 119).getString(this);
            if ("underline".equals(decoration)) _needsToBeWritten = 1;
            else
            {
                decoration = get((short) 120).getString(this);
                if ("overline".equals(decoration)) _needsToBeWritten = 1;
                else
                {
                    decoration = get((short) 121).getString(this);
                    if ("line-through".equals(decoration)) _needsToBeWritten = 1;
                    else _needsToBeWritten = 2;
                }
            }
        }
        // The font check runs while the state is not 1. A symbol font promotes the cached state to
        // 1, and it stays 1 on all later calls.
        if (_needsToBeWritten != 1)
        {
            int font_handle = getFontHandle();
            // With a null rc the font check is skipped, so the result depends on the decoration
            // alone.
            if (rc != null)
            {
                ILogicalFont font = rc.getFont(font_handle);
                if (font != null && font.getIsSymbol())
                {
                    _needsToBeWritten = 1;
                }
            }
        }

        return _needsToBeWritten == 1;
    }

    public int recalculateWidth()
    {
        super.recalculateWidth();
        // Scales the width that the base computation left in allocation_ipd. For example, a base
        // width of 250 with space_count 3 gives 750.
        allocation_ipd *= space_count;
        return allocation_ipd;
    }

    public boolean getNaturalLanguageBreaksKeepWithNext()
    {
        return false;
    }

    public boolean getNaturalLanguageBreaksKeepWithPrev()
    {
        return false;
    }

}
