/*
 * Placer behaviour for text at word-break positions. It decides whether a space is dropped because
 * the previous word already extends past it, and whether whitespace collapse removes it. It also
 * decides whether the block's whitespace treatment stops a new line from being created for it.
 * Bidi control codes are never collapsed away.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineEndMarker;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineStartMarker;
import ibex4.formattingobjects.inline.PCDATA_BidiControlCode;

public class PCDATAWordBreakPlacerBehaviour extends PlacerBehaviour
{
    public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine,InlineLevelNode word)
    {
        if(null==currentLine)  {return false;}
        if(currentLine.empty())  {return false;}
        InlineLevelNode previousWord = currentLine.last();
        if(null==previousWord)  {return false;}
        // Suppresses when the previous word's raw end space is wider than this word, e.g. 800
        // against a 600-wide space returns true; equal widths keep it.
        if(previousWord.inline_raw_space_end>word.allocation_ipd)  {return true;}
        return false;
    }

    public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine,InlineLevelNode word)
    {
        if(null==currentLine)  return false;

        if(word instanceof PCDATA_BidiControlCode) return false;//never discard bidi control codes

        FOBlock block = (FOBlock)currentLine.getParent();
        int whiteSpaceCollapse = block.getWhitespaceCollapse();
        if(1!=whiteSpaceCollapse) return false;

        if(currentLine.empty())
        {//don't begin the line with this whitespace
            // At the start of a line, whitespace treatment 1 keeps the whitespace; every other
            // treatment drops it.
            if(block.getWhitespaceTreatment()==1)
                return false;
                else return true;
        }

        InlineLevelNode previous_word=null;
        // Walks back from the line's end, skipping inline start and end markers; the first real
        // node alone decides, and it is suppressed only if that node is whitespace.
        for(int index=currentLine.size()-1;index>=0;--index)
        {
            previous_word = (InlineLevelNode)currentLine.getAt(index);
            if(previous_word instanceof InlineStartMarker || previous_word instanceof InlineEndMarker)
                continue;

            if(previous_word.getIsWhitespace()) return true;
            else return false;
        }

        // Reached only when the line holds nothing but markers, in which case the word is kept.
        return false;
    }

    public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block,InlineLevelNode word)
    {
         // Treatment 1 always allows a new line. Treatments 3 and 4 defer to the word's property
         // 118: "auto" or "suppress" prevent it, and "retain" or any other value allows it. Any
         // other treatment prevents it.
         switch(block.getWhitespaceTreatment())
         {
               case 1:
                 return false;

               case 3:
               case 4:
                     String supp = word.get((short)118).getSpecifiedWithUnits();
                     if("auto".equals(supp))  return true;
                     if("suppress".equals(supp))  return true;
                     if("retain".equals(supp))  return false;
                     return false;

               default:
                     return true;
         }
    }
}
