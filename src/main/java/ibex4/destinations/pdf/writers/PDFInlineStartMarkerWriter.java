/*
 * Draws the borders and background of the marker that opens an inline on a line. After collecting
 * ids and index keys, it measures the width to the matching end marker. When none is on the line
 * and the end border is not retained, the right border width comes off the allocation and is then
 * zeroed. A border transform at the marker's left edge wraps the shared painting routine.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.inline.InlineStartMarker;
import ibex4.interfaces.IPDFWriter;
import ibex4.utils.Borders;

public class PDFInlineStartMarkerWriter extends PDFInlineMarkerWriter implements IPDFWriter {

	public void write(WriterAdapter adapter, AreaStack stack,
			TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if( !(obj instanceof InlineStartMarker) ) {
			return;
		}
		InlineStartMarker inline_start_marker = (InlineStartMarker)obj;
		
		collectIdsAndIndexKeys(adapter,stack,tstack,inline_start_marker,
								add_objects);
		
		// Unlike the continuation writer, this writer clears no start border before the search;
		// only the end side depends on the result.
		boolean found_end = setWordWidthByFindingEndMarker(stack,inline_start_marker);
		if( found_end == false && inline_start_marker.getRetainEndBorder() == false ) {
			/* Clear the end border area.  This is done by setting right (the transformed stacking direction) to zero. */
			Borders borders = inline_start_marker.getBorders();
			if( borders != null ) {
				// With a right border of 2 and an allocation of 100, the painted box becomes 98
				// wide.
				inline_start_marker.allocation_ipd -= borders.width_right;
				borders.width_right = 0;
			}
		}
		
		Transform border_rectangle_transform = TransformationHelper.makeBorderTransform(tstack, inline_start_marker,inline_start_marker.allocation_offset_left_edge,0);
		border_rectangle_transform.transformed_object = inline_start_marker;
		tstack.push(border_rectangle_transform);
		writeBordersAndBackground(adapter,stack,tstack,inline_start_marker,add_objects);
		tstack.pop();
	}

}
