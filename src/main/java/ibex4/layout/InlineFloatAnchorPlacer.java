/*
 * Places an inline float anchor together with the float it refers to. Their order and the line's
 * encroachment depend on whether the float's inferred width still fits on the active line. The
 * rendering context's float helper places the float, and the one-word placement places the anchor.
 * The anchor's placed flag records whether the anchor itself went onto the line.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.FOFloatAnchor_InlineLevel;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.generated.LineHeightProperty;
import ibex4.renderer.RenderingContext;

@SuppressWarnings("deprecation")
public class InlineFloatAnchorPlacer extends AbstractInlinePlacer {

	public InlineFloatAnchorPlacer() {
		super(Behaviours.floatanchor);
	}

	private void placeFloat(RenderingContext rc, AreaStack stack,
			ObjectWithAttributes ref_area, FOBlock block, FOFloatBase flot,
			int inferred_float_width, int current_column_number_zerobased)
	{
		FloatHelper fh = rc.getFloatHelper();
		fh.placeFloat(rc,stack,ref_area,block,flot,inferred_float_width,current_column_number_zerobased);
	}

	public InlineLevelNode placeNormally(RenderingContext rc, AreaStack stack,
			Spacing spacing, BlockOrInlineLevelNode prevAreaForSpacing,
			BlockOrInlineLevelNode node, int current_column_number_zerobased)
	{
		
		//TODO: get a list of floats on a relative line, sort and discard invalid ones
		//TODO: put others in a list corresponding to anchor
		//TODO: implement encroaching up/down
		
		FOFloatAnchor_InlineLevel anchor = (FOFloatAnchor_InlineLevel) node;
		FOBlock block = stack.getBlockNotWrapper();
		ObjectWithAttributes ref_area = stack.getReferenceArea();
		FOFloatBase flot = null;
		FOLine current_line = block.getActiveLine();
		InlineLevelNode overflow_word = null;
		flot = anchor.getFloat();
		
		boolean placing_right = flot.getIsEffectivelyRight(rc);
		boolean placing_left = flot.getIsEffectivelyLeft(rc);
		int inferred_float_width = WidthHelper.inferFloatWidth(rc,ref_area,flot);
		// Reset first, so the flag ends true only when placeAnchor runs during this call.
		anchor.setIsPlaced(false);
				
		// With no active line there is no width to check, and a float that is effectively left or
		// right goes before its anchor.
		if (current_line==null) {
			
			if (placing_left || placing_right) {
				placeFloat(rc,stack,ref_area,block,flot,inferred_float_width,current_column_number_zerobased);
			}
			overflow_word = placeAnchor(rc, stack, spacing, block, anchor, current_column_number_zerobased);
			
		} else {

			int width_so_far = current_line.getSumOfWords();
			int line_width_available = getLineWidthAvailable(current_line);
			// Example: 500 available, 300 taken by words and a float 150 wide leave 50, so the
			// float fits. With 400 taken the result is -50, which takes the last branch.
			int remaining_line_width_available_after = line_width_available-width_so_far-inferred_float_width;

			if (remaining_line_width_available_after>=0) {
				// If the line is already encroached on the float's side, the anchor is placed
				// before the float. On the left, the new float's allocated width is added to the
				// encroachment.
				if (placing_left&&current_line.start_encroachment>0) {
					//if encroaching, need to move down
					overflow_word = placeAnchor(rc, stack, spacing, block, anchor, current_column_number_zerobased);
					placeFloat(rc,stack,ref_area,block,flot,inferred_float_width,current_column_number_zerobased);
					current_line.start_encroachment += flot.allocation_ipd;
				} else if (placing_right&&current_line.end_encroachment>0) {
					//if encroaching, need to move down
					overflow_word = placeAnchor(rc, stack, spacing, block, anchor, current_column_number_zerobased);
					placeFloat(rc,stack,ref_area,block,flot,inferred_float_width,current_column_number_zerobased);
				} else {
					// Otherwise the float goes first, and the encroachment on its side is set to
					// the inferred width before the anchor is placed.
					placeFloat(rc,stack,ref_area,block,flot,inferred_float_width,current_column_number_zerobased);
					if (placing_left) {
						current_line.start_encroachment = inferred_float_width;
					} else if (placing_right) {
						current_line.end_encroachment = inferred_float_width;
					}
					overflow_word = placeAnchor(rc, stack, spacing, block, anchor, current_column_number_zerobased);
				}
			} else {
				overflow_word = placeAnchor(rc, stack, spacing, block, anchor, current_column_number_zerobased);
				placeFloat(rc,stack,ref_area,block,flot,inferred_float_width,current_column_number_zerobased);
				LineHeightProperty pro = (LineHeightProperty)current_line.get((short) 106);
				int line_height = pro.get((short) 287).getMps(current_line);
				// A line top of 1000 plus a line height of 240 gives a bottom of 1240. A float
				// whose top is at 1100 is moved down by 140, so it starts below the line.
				int bottom_of_line = current_line.getCumulativeOffsetFromReferenceAreaV(null)+line_height;
				int top_of_float = flot.getCumulativeOffsetFromReferenceAreaV(null);
				if (top_of_float<bottom_of_line) {
					flot.offsetObject(0,bottom_of_line-top_of_float);
				}
			}
		}
		return overflow_word;
	}

	private InlineLevelNode placeAnchor(RenderingContext rc, AreaStack stack,
			Spacing spacing, FOBlock block, FOFloatAnchor_InlineLevel anchor,
			int current_column_number_zerobased) {
		InlineLevelNode overflow_word;
		// Hands back whatever the one-word placement returns as overflow, after the anchor is
		// marked as placed.
		overflow_word = placeOneWord(rc,stack,block,anchor,current_column_number_zerobased);
		anchor.setIsPlaced(true);
		return overflow_word;
	}

}
