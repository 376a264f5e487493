/*
 * Placement behaviour for leaders, built on the PCDATA behaviour. It allows space-start and
 * space-end, asks for width shrinking, and returns false from the space-suppression check in every
 * case.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

public class LeaderPlacerBehaviour extends PCDATAPlacerBehaviour
{

    @Override public boolean getElementCanHaveSpaceStartAndEnd() {return true;}
    
    @Override
    public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine, InlineLevelNode word)
    {
        if(currentLine==null || currentLine.empty()){return false;}
        return false;
        
    }

    @Override
    public boolean getShouldTryShrinkingWidth()
    {
        return true;
    }
}
