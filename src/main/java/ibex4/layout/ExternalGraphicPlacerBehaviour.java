package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

/**
 * An external graphic takes space-start and space-end. It always makes marks, so it is never
 * suppressed and never prevents a new line.
 */
public class ExternalGraphicPlacerBehaviour extends PlacerBehaviour
{
    public boolean getElementCanHaveSpaceStartAndEnd()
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
