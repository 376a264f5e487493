/*
 * Places an inline container as one box on the current line, then lays its content out inside that
 * box. Without a positive width, the content is laid out once in the container's block to measure
 * it. That width is then clamped between a visitor's minimum width and the parent's content width.
 * After the box is placed like a word, the block is cleared and its content laid out again.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.inline.FOInlineContainer;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;
import ibex4.visitors.FindSpecifiedWidthVisitor;

@SuppressWarnings("deprecation")
public class InlineContainerPlacer extends AbstractInlinePlacer {

	public InlineContainerPlacer() {
		super(Behaviours.inline_container);
	}

	public InlineLevelNode placeNormally(RenderingContext rc, AreaStack stack,
			Spacing spacing, BlockOrInlineLevelNode prevAreaForSpacing,
			BlockOrInlineLevelNode node, int current_column_number_zerobased)
	{
		positionChildren(rc, stack, spacing, node, current_column_number_zerobased);
		// Returns null whatever positionChildren did.
		return null;
	}
	

	public void positionChildren(RenderingContext rc, AreaStack stack,
			Spacing spacing, BlockOrInlineLevelNode node, int current_column_number_zerobased)
	{
		// WORK OUT WIDTH.
		FOInlineContainer inline = (FOInlineContainer) node;
		
		int inline_content_width = 0;
		// A positive value of this property fixes the width. Zero or a negative value leaves the
		// automatic width below to decide.
		if (inline.getHasProperty((short) 101)) {
			int value_found = inline.getOpt((short) 101);
			if (value_found>0) {
				inline_content_width = value_found;
			}
		}
		boolean discardOverflow = false; //??
		// With no block-progression limit, the content is laid out without a height cap.
		int bpd_limit = Integer.MAX_VALUE;
		//inline block is to all effects a placer
		//TODO: maybe there should be a new kind of placer?
		FOBlock block_level_aspect = inline.getBlockLevelAspect();
		//auto width taken from inline container with just an fo:block
		if (block_level_aspect!=null 
				&& inline_content_width==0 
				&& inline.getParent()!=null)
		{
			int container_width = inline.getParent().content_inline_progression_dimension;
			// Measuring pass: the block is laid out here only to learn the width of its words.
			stack.push(block_level_aspect);
			block_level_aspect.clearFormattedElements();
			block_level_aspect.cumulative_block_progression_dimension = 0;
			ChildPlacer.placeChildren(rc, stack, bpd_limit, discardOverflow, spacing, block_level_aspect, block_level_aspect, current_column_number_zerobased); //lay out words
			stack.pop();

			AutoData auto = block_level_aspect.getCalculateAutoData(rc,0);
			int auto_width = auto.all_words_mps;
			FindSpecifiedWidthVisitor vis = new FindSpecifiedWidthVisitor(rc);
			inline.accept(vis);
			int min_width = vis.getMinWidth();
			// With parent content width 100 and minimum 30, an auto width of 20 gives 30, 60 gives
			// 60 and 150 gives 100. A minimum of 120 is capped to 100.
			if (auto_width<min_width) {
				inline_content_width = Math.min(min_width, container_width);
			} else if (auto_width<container_width) {
				inline_content_width = auto_width;
			} else {
				inline_content_width = container_width;
			}
			//TODO: use bpd to work out height
		}
		inline.content_inline_progression_dimension = inline_content_width;
		// The allocated width is the content width plus the block's inline border and padding.
		inline.allocation_ipd = inline.content_inline_progression_dimension;
		if (block_level_aspect!=null) {
			block_level_aspect.calcTraits().calcBackgroundTraits();
			inline.allocation_ipd += block_level_aspect.getBorderAndPaddingInline();
		}
		
		// PLACE THE BOX
		
		FOBlock block = stack.getBlockNotWrapper();
		// The container sits on the line as a single word in the nearest block that is not a
		// wrapper.
		super.placeOneWord(rc, stack, block, inline, current_column_number_zerobased);
		
		// WRITE PLACED CONTENT
		
		block_level_aspect.setAreaFieldsAndColorsFrom(inline,
				true,  //area_fields
				false); //is_block
		
		//TODO: drop/raise
		//TODO: placement of shorthand element
		
		block_level_aspect.content_offset_top_edge = block_level_aspect.getBorderAndPaddingBefore();
		// Together with the previous line, this starts the content inside the block's border and
		// padding on the before and start edges.
		block_level_aspect.content_offset_left_edge = block_level_aspect.getBorderAndPaddingStart();
		
		stack.push(block_level_aspect);
		
		// Drops what the measuring pass formatted, so the final layout does not build on top of
		// it.
		block_level_aspect.clearFormattedElements();
		block_level_aspect.cumulative_block_progression_dimension = 0;
		ChildPlacer.placeChildren(rc, stack, bpd_limit, discardOverflow, spacing, block_level_aspect, block_level_aspect, current_column_number_zerobased); //lay out words
		
		//TODO: determine bpd
		
		stack.pop();
	}
	
}
