package ibex4.layout;

import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

public class BidiControlCodePlacerBehaviour extends PlacerBehaviour
{
    /*
    the bidi-control-code has an inline display and never suppresses
    the white-space which follows it.
     */

    public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine, InlineLevelNode word)
    {
        return false;
    }

    /**
     * A bidi-control-code also never drops spaces that fall within the right margin of the
     * preceding word.
     */
    public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine, InlineLevelNode word)
    {
        return false;
    }
}
