/*
 * Shows the highest value that current-value citations have written for the same custom counter.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.CustomNumber;
import ibex4.renderer.RenderingContext;

public class FOCustomPageNumberCitation_InsertMaxValue extends CustomPageNumberCitationBase {
    public FOCustomPageNumberCitation_InsertMaxValue(RenderingContext rc) {
		super(rc);
	}
    public void updateDynamicContent(RenderingContext rc) {
    	CustomNumber cn=rc.getCustomNumber(this);
    	if (cn==null)
    		return;
    	// The value comes from whatever current-value citations have already recorded when this
    	// update runs, so it reflects only the writes made before this point.
    	setTextFromNumber(rc,cn.max_value_written);
    }
 
}
