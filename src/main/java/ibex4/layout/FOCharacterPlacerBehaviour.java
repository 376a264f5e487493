/*
 * Decides, for fo:character content, whether white-space treatment keeps a new line from being
 * started. It uses the block's treatment code first and, for codes 3 and 4, the character's own
 * setting.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.inline.FOCharacter;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.Letter;

public class FOCharacterPlacerBehaviour extends PlacerBehaviour
{
    
     /**
      * Part of logic for implementing white-space treatment for fo:character,
      * using its suppress-at-line-break setting
      * @param block
      * @param word
      * @return
      */
     public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block, InlineLevelNode word)
     {
         // Content that is not an fo:character never blocks a new line.
         if (!(word instanceof FOCharacter))
         {
             return false;
         }
         FOCharacter focharacter = (FOCharacter) word;
         // Treatment 1 allows a new line, 3 and 4 defer to the character's setting, and every
         // other value blocks it.
         switch (block.getWhitespaceTreatment())
         {
             case 1:
                 return false;
             case 3:
             case 4:
                 String supp = word.get((short) 118).getSpecifiedWithUnits();
                 // Under "auto", only a character made of exactly one letter with code point 32
                 // blocks the line; any other single letter, or several letters, allow it.
                 if ("auto".equals(supp))
                 {
                     if (focharacter.getLetterCount() == 1)
                     {
                         Letter first = (Letter) focharacter.getLetters().first();
                         // a single space character
                         if (32 == first.code_point)
                         {
                             return true;
                         }
                     }
                     return false;
                 }
                 else if ("suppress".equals(supp))
                 {
                     return true;
                 }
                 else if ("retain".equals(supp))
                 {
                     return false;
                 }
                 // An unrecognised value allows a new line, the same as "retain".
                 return false;
             default:
                 return true;
         }
     }
    
}
