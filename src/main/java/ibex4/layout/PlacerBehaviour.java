/*
 * Default answers for placer behaviours: every query returns false, and subclasses override only
 * the ones they need.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

public abstract class PlacerBehaviour
{
    public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine,InlineLevelNode word)
    {
        return false;
    }

    public boolean getPlacingAFloatAnchor()
    {
        return false;
    }

    public boolean getElementCanHaveSpaceStartAndEnd()
    {
        return false;
    }

    public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine,InlineLevelNode word)
    {
        return false;
    }

    public boolean getTerminatesLine()
    {
        return false;
    }

    /**
     * False means whitespace treatment never stops a new line from being created for this
     * behaviour.
     */
    public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block,InlineLevelNode word)   {
        return false;
    }

    public boolean getShouldTryShrinkingWidth()
    {
        return false;
    }


}
