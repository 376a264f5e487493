/*
 * Sizes a before-float reference area as the sum of the allocated block-progression dimensions of
 * its span reference areas.
 */
package ibex4.regions;

import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class BeforeFloatReferenceArea extends SubRegion {

	public BeforeFloatReferenceArea(RenderingContext rc) {
		super(rc);
	}

	public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
		int height=0;
		if (!empty()) {
			
			for (Iterator sraitr=_span_reference_areas.iterator();sraitr.hasNext();) {
				SpanReferenceArea sra=(SpanReferenceArea)sraitr.next();
				
				//Remember, that floats don't have a content_height (at least not yet.)
				height+=sra.allocation_block_progression_dimension;
				 
			}
		}
		// Both values get the same sum: spans of 40 and 60 give 100 each, and no spans give 0.
		content_block_progression_dimension=height;
		allocation_block_progression_dimension=height;
	}	
	
}
