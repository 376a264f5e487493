/*
 * Shared base for the inline start and continuation marker writers. setWordWidthByFindingEndMarker
 * runs first: it scans the current line for the end marker with the same parent inline id, stores
 * the spanned width in start_marker_extended_allocation_ipd, and zeroes borders that are not
 * retained. writeBordersAndBackground then adjusts the marker's vertical geometry and pushes a
 * padding transform. It paints the background on left-to-right lines and the borders on every
 * line, using the stored span width for start markers, and pops its transform.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.InlineEndMarker;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineMarker;
import ibex4.formattingobjects.inline.InlineStartMarker;
import ibex4.logical.ObjectWithAttributes;

import java.util.Iterator;

public abstract class PDFInlineMarkerWriter extends IDCollector {
	
	/**
	 * Changes the marker's geometry fields in place, so calling it twice on one marker would apply
	 * the leading, baseline and padding adjustments twice.
	 */
	protected void writeBordersAndBackground(WriterAdapter adapter, AreaStack stack,
			TransformationStack tstack, InlineLevelNode word, boolean add_objects) {
		// A zero block-progression height falls back to the parent's height, so an otherwise empty
		// marker still gets a box of some height.
		if( word.allocation_block_progression_dimension == 0 ) {
			ObjectWithAttributes parent = word.getParent();
			if( parent != null ) {
				word.allocation_block_progression_dimension = parent.allocation_block_progression_dimension;
			}
		}
		// The top edge moves up by half the leading and then by the baseline shift: with
		// half_leading 2 and baseline_shift 3, a top of 10 becomes 5.
		word.allocation_offset_top_edge -= word.half_leading;
		
		/* Adjust for baseline shift */
		word.allocation_offset_top_edge -= word.baseline_shift;
		tstack.push(TransformationHelper.makeTransform(tstack, word, 
			0, 
			-word.padding_top));
		// The pushed transform shifts up by padding_top while the offset moves down by the same
		// amount, and the height grows by both paddings, so the painted box includes the padding.
		word.allocation_offset_top_edge += word.padding_top;
		word.allocation_block_progression_dimension += word.padding_top;
		word.allocation_block_progression_dimension += word.padding_bottom;
		
		FOLine line = stack.getLine();
		if( line != null ) {
			// Stretches the marker to at least the line's height: a marker of 12 on a line of 15
			// grows to 15.
			if( word.allocation_block_progression_dimension < line.allocation_block_progression_dimension ) {
				// line was bigger than the word, use the greater line bpd value
				word.allocation_block_progression_dimension += 
					line.allocation_block_progression_dimension 
					- word.allocation_block_progression_dimension;
			}
			
			if( line.getRTL() == false ) {
				// The original width is saved and restored, so the start-marker width swap lasts
				// only for this background call.
				int save2 = word.allocation_ipd;
				if( word instanceof InlineStartMarker ) {
					/* For UBA handling, we force the width to be the one mnanifested to the line */
					word.allocation_ipd = word.start_marker_extended_allocation_ipd;
				}
				adapter.writeBackground(stack,tstack,word,true,add_objects);
				if( word instanceof InlineStartMarker ) {
					word.allocation_ipd = save2;
				}
			}
		}		
		/* For UBA handling, we force the width to be the one manifested to the line */
		int save = word.allocation_ipd;
		if( word instanceof InlineStartMarker ) {
			word.allocation_ipd = word.start_marker_extended_allocation_ipd;
		}
		// Borders are written even when there is no line or the line is right-to-left, unlike the
		// background above.
		adapter.writeBorders(stack,tstack,word,add_objects);
		if( word instanceof InlineStartMarker ) {
			word.allocation_ipd = save;
		}
		// Pops the padding transform pushed earlier, leaving the caller's stack unchanged.
		tstack.pop();
	}
	
	/**
	 * Returns whether the matching end marker lies on the current line. With no line in the area
	 * stack, it returns false and changes no field.
	 */
	protected boolean setWordWidthByFindingEndMarker(AreaStack stack,
			InlineMarker inline_start_or_continuation_marker) { 
		boolean found_end = false;

		{
			FOLine line = stack.getLine();
			if( line == null ) {
				return found_end;
			}
			
			{
				long start_marker_id =  inline_start_or_continuation_marker.getParentInlineId();
				
				/* Find the matching end spot */
				Iterator nodeitr = line.iterator();
				while( nodeitr.hasNext() ) {
					InlineLevelNode node = (InlineLevelNode)nodeitr.next();
					if( node instanceof InlineEndMarker == false ) {
						continue;
					}
					InlineEndMarker inline_end_marker = (InlineEndMarker)node;
					if( inline_end_marker.getParentInlineId() == start_marker_id ) {
						// The width runs from the marker's left edge to the end marker's left edge
						// plus the trailing border and padding: a marker at 40, an end marker at
						// 200 and 5 of end border and padding give 165.
						inline_start_or_continuation_marker.start_marker_extended_allocation_ipd = 
							inline_end_marker.allocation_offset_left_edge
							+ inline_start_or_continuation_marker.getBorderAndPaddingEnd() 
							- inline_start_or_continuation_marker.allocation_offset_left_edge; 
						found_end = true;
						break;
					}
				}
				
				if( found_end == false ) {
					// With no end marker, the width runs to the line end: line 300, marker at 40
					// gives 260.
					inline_start_or_continuation_marker.start_marker_extended_allocation_ipd = line.allocation_ipd
						- inline_start_or_continuation_marker.allocation_offset_left_edge;
				}
			}
			
			/* For UBA handling, we force the width to be the one manifested to the line */
			inline_start_or_continuation_marker.content_inline_progression_dimension = inline_start_or_continuation_marker.allocation_ipd;
		}

		// Borders are cleared here only when the marker sits in a containing inline. The setBorder
		// index swaps between right-to-left and left-to-right, so the logical side is cleared in
		// either direction.
		FOInline inline = inline_start_or_continuation_marker.getContainingInlineOrNull();
		if( inline != null ) {
			if( inline_start_or_continuation_marker.getRetainStartBorder() == false ) {
				if( inline_start_or_continuation_marker.getRTL() ) {
					inline_start_or_continuation_marker.setBorder(3,0);
				}
				else {
					inline_start_or_continuation_marker.setBorder(1,0);
				}
			}
			// The end side is cleared only when the inline runs past this line, that is, when no
			// end marker was found.
			if( found_end == false && inline_start_or_continuation_marker.getRetainEndBorder() == false ) {
				if( inline_start_or_continuation_marker.getRTL() ) {
					inline_start_or_continuation_marker.setBorder(1,0);
				}
				else {
					inline_start_or_continuation_marker.setBorder(3,0);
				}
			}
		}
		return found_end;
	}
}
