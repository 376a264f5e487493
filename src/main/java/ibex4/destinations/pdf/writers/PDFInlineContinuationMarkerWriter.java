/*
 * Draws the borders and background of a continuation marker, the piece of an inline that resumes
 * on a later line. It collects ids and index keys, drops the start border unless it is retained,
 * and measures the marker's width to the matching end marker on the line. When no end marker is
 * found and the end border is not retained, it drops the end border as well. It then pushes a
 * border transform at the marker's left edge, paints through the shared base-class routine, and
 * pops the transform.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.inline.InlineContinuationMarker;
import ibex4.interfaces.IPDFWriter;
import ibex4.utils.Borders;

public class PDFInlineContinuationMarkerWriter extends PDFInlineMarkerWriter implements IPDFWriter {

	public void write(WriterAdapter adapter, AreaStack stack,
			TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		// Objects of any other type are ignored, so the factory can route anything here.
		if( !(obj instanceof InlineContinuationMarker) ) {
			return;
		}
		InlineContinuationMarker inline_continuation_marker = (InlineContinuationMarker)obj;
		
		collectIdsAndIndexKeys(adapter,stack,tstack,inline_continuation_marker,
								add_objects);

		if( inline_continuation_marker.getRetainStartBorder() == false ) {
			/* Clear the start border area.  This is done by setting both left (the transformed stacking direction) and start to zero. */
			Borders borders = inline_continuation_marker.getBorders();
			if( borders != null ) {
				borders.width_left = 0;
				if( inline_continuation_marker.getRTL() ) {
					borders.width_end = 0;
				}
				else {
					borders.width_start = 0;
				}
			}
		}
		// The end-border clearing below depends on whether this search found a matching end marker
		// on the same line.
		boolean found_end = setWordWidthByFindingEndMarker(stack,inline_continuation_marker);
		if( found_end == false && inline_continuation_marker.getRetainEndBorder() == false ) {
			/* Clear the end border area.  This is done by setting right (the transformed stacking direction) and end to zero. */
			Borders borders = inline_continuation_marker.getBorders();
			if( borders != null ) {
				// The right border width comes off the allocation before it is zeroed, so the box
				// shrinks by exactly that border: a right width of 2 on an allocation of 100
				// leaves 98.
				inline_continuation_marker.allocation_ipd -= borders.width_right;
				borders.width_right = 0;
				if( inline_continuation_marker.getRTL() ) {
					borders.width_start = 0;
				}
				else {
					borders.width_end = 0;
				}
			}
		}
		Transform border_rectangle_transform = TransformationHelper.makeBorderTransform(tstack, inline_continuation_marker,inline_continuation_marker.allocation_offset_left_edge,0);
		border_rectangle_transform.transformed_object = inline_continuation_marker;
		// This transform stays pushed only for the painting call and is popped straight after,
		// which keeps the caller's stack balanced.
		tstack.push(border_rectangle_transform);
		
		writeBordersAndBackground(adapter,stack,tstack,inline_continuation_marker,add_objects);
		tstack.pop();
	}

}
