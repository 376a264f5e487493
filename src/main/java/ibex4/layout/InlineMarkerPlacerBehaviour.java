package ibex4.layout;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineMarker;

/**
 * Behaviour for inline markers. A marker that neither makes marks nor is
 * retained within the line does not create a new line.
 */
public abstract class InlineMarkerPlacerBehaviour extends PlacerBehaviour {

	/**
	 * A marker that makes no marks and lacks property 217 prevents a new line. Having either one
	 * lets the line be created.
	 */
	public boolean getWhitespaceTreatmentPreventsCreationOfNewLine(FOBlock block, InlineLevelNode word) {
    	InlineMarker start_marker = (InlineMarker)word;
		if (     start_marker.getMakesMarks() == false
			  && start_marker.getHasProperty((short) 217)==false)
		{
			return true;
		}
    	return false;
	}
	
	public boolean getElementCanHaveSpaceStartAndEnd() {
		return true;
	}
	
	/**
	 * Retained if it has property 217, makes marks, or has any keep attribute. The checks run in
	 * that order and the first match wins.
	 */
	protected boolean getStartOrEndMarkerIsRetained(InlineLevelNode word) {
		if (word.getHasProperty((short) 217)) {
			return true;
		} else if (word.getMakesMarks()) {
			return true;
		} else if (word.getHasAnyKeepAttributes()) {
			return true;
		}
		return false;
		
	}

}
