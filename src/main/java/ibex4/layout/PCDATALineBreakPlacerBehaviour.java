/*
 * Placer behaviour for text at line-break positions. It never suppresses spaces near the preceding
 * word's right margin, and it always reports that it terminates the line. It drops a word under
 * whitespace collapse using the rule given on that method.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

public class PCDATALineBreakPlacerBehaviour extends PlacerBehaviour
{
    public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine,InlineLevelNode word)
    {
        return false;
    }

    /**
     * Suppressed only when the block's whitespace-collapse setting is 1 and the line is either
     * empty or its last node is whitespace.
     */
    public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine,InlineLevelNode word)
    {
        // With no current line there is nothing to collapse against, so the word is kept.
        if(null==currentLine)  return false;
        // The cast assumes a line's parent is always an FOBlock.
        FOBlock block = (FOBlock)currentLine.getParent();
        int whiteSpaceCollapse = block.getWhitespaceCollapse();
        if(1!=whiteSpaceCollapse) return false;
        if(currentLine.empty())  return true;
        InlineLevelNode previousWord = currentLine.last();
        if(previousWord.getIsWhitespace()) return true;
        return false;
    }

    public boolean getTerminatesLine() {
        return true;
        }
        
}
