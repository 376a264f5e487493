package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

/**
 * Behaviour for the anchor of a side float. The anchor has no width of its own, so it is never
 * suppressed or discarded, and the placer may give back encroachment while placing it.
 */
public class InlineFloatAnchorPlacerBehaviour extends PlacerBehaviour
{
    public boolean getPlacingAFloatAnchor()
    {
        return true;
    }

    public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine, InlineLevelNode word)
    {
        return false;
    }

    public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine, InlineLevelNode word)
    {
        return false;
    }

    public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block, InlineLevelNode word)
    {
        return false;
    }
}
