/*
 * Writes a custom counter's current value into the text and records it as the highest value
 * written so far. The counter can be advanced before and/or after the write.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.CustomNumber;
import ibex4.renderer.RenderingContext;

public class FOCustomPageNumberCitation_InsertCurrentValue extends CustomPageNumberCitationBase {

    public FOCustomPageNumberCitation_InsertCurrentValue(RenderingContext rc) {
		super(rc);	
	}


    public void updateDynamicContent(RenderingContext rc) {
    	CustomNumber cn=rc.getCustomNumber(this);
    	// With no counter for this object, the "9999" placeholder from construction stays.
    	if (cn==null)
    		return;
    	
    	// For example, value 4 with both increments set writes 5, records 5 as the maximum, and
    	// leaves the counter at 6.
    	if (cn.pre_increment) {
    		cn.value++;
    	}
    	
    	setTextFromNumber(rc,cn.value);

    	cn.max_value_written=cn.value;

    	
    	if (cn.post_increment) {
    		cn.value++;
    	}
    
    }

 
}
