/*
 * Inline behaviour for wrapper placeholders that answers false to three white-space questions of
 * its base: it is never suppressed by collapse, never suppresses spaces near the right margin and
 * never prevents a new line.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

public class WrapperPlaceholderInlineBehaviour extends InlineMarkerPlacerBehaviour
{
   /**
    * Never suppressed by white-space collapse.
    * @return false
    */
   public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine, InlineLevelNode word)
   {
      return false;
   }

   /**
    * @return false
    */
   public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(FOLine currentLine, InlineLevelNode word)
   {
      return false;
   }

   /**
    * @return false
    */
   public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block, InlineLevelNode word)
   {
      return false;
   }
}
