/*
 * Placer behaviour for inline containers. Both whitespace checks always return false, so neither
 * rule ever suppresses the container.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

@SuppressWarnings("deprecation")
public class InlineContainerPlacerBehaviour extends PlacerBehaviour {

	public boolean getIsSuppressedByWhiteSpaceCollapse(
			FOLine currentLine,
			InlineLevelNode word)
	{
		return false;
	}

	public boolean getSuppressSpacesIfWithinRightMarginOfPreceedingWord(
			FOLine currentLine,
			InlineLevelNode word)
	{
		return false;
	}

	
}
