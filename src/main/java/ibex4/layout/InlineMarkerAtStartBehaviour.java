package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

public abstract class InlineMarkerAtStartBehaviour extends InlineMarkerPlacerBehaviour { //TODO: needs a terminator
		
    public boolean getIsSuppressedByWhiteSpaceCollapse(
			FOLine currentLine,
			InlineLevelNode word)
    {
		// With no line yet, there is nothing to collapse against.
		if (currentLine==null) {
			return false;
		}
	
		FOBlock block = (FOBlock)currentLine.getParent();
		int white_space_collapse = block.getWhitespaceCollapse();
		// Only collapse mode 1 is looked at further.
		if (1 != white_space_collapse) {
			return false;
		}
		if (this.getStartOrEndMarkerIsRetained(word)) {
			//TODO
			return false;
		}
		return false;
  	}

    /**
     * Overrides the parent rule, so a start marker never prevents a new line from being created.
     */
    public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block, InlineLevelNode word) {
    	//KLUGE: ideally this method would not exist, but would be done automatically.
    	return false;
	}
	
	
}
