package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

/**
 * Behaviour for text. A word that holds only whitespace is treated like a word break; any other
 * word is never suppressed and never prevents a new line.
 */
public class PCDATAPlacerBehaviour extends PlacerBehaviour
{
    public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine, InlineLevelNode word)
    {
        if (word == null || !word.getIsWhitespace()) return false;
        return Behaviours.wordbreak.getSuppressSpacesIfWithinRightMarginOfPreceedingWord(currentLine, word);
    }

    public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine, InlineLevelNode word)
    {
        if (word == null || !word.getIsWhitespace()) return false;
        return Behaviours.wordbreak.getIsSuppressedByWhiteSpaceCollapse(currentLine, word);
    }

    public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block, InlineLevelNode word)
    {
        if (word == null || !word.getIsWhitespace()) return false;
        return Behaviours.wordbreak.getWhitespaceTreatmentPreventsCreationOfNewLine(block, word);
    }
}
