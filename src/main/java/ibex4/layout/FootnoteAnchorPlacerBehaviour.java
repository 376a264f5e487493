/*
 * Footnote anchor behaviour that answers false to all three white-space checks it defines:
 * collapse suppression, blocking a new line, and space suppression within the preceding word's
 * right margin.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

public class FootnoteAnchorPlacerBehaviour extends InlineMarkerPlacerBehaviour
{
    @Override
    public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine, InlineLevelNode word)
    {
        return false;
    }

    public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block, InlineLevelNode word)
    {
        return false;
    }

    @Override
    public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine, InlineLevelNode word)
    {
        return false;
    }
    
}
