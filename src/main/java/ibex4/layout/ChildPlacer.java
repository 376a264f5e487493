/*
 * Lays out the children of a parent node in order. Inline nodes are placed through a placer chosen
 * by InlinePlacerFactory, and block nodes are stacked down the container one after another, each
 * recursing into its own children. A queue lets content that overflows a placer be formatted next.
 * Once a block runs past the bottom of the region the loop can stop early and placeChildren
 * reports false; the two helper methods make that decision.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNodeList;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineMarker;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IParentOfBlockOrInlineLevelNodeList;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.regions.LimitedRegion;
import ibex4.renderer.RenderingContext;

public class ChildPlacer
{
    
    /**
     * Returns true when the queue was drained, and false when a block ended beyond the region and
     * the remaining children were left unformatted.
     */
    public static boolean placeChildren(RenderingContext rc, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing, IParentOfBlockOrInlineLevelNodeList parent_of_children, FOBlock formatted_elements_container, int current_column_number_zerobased)
    {
        BlockLevelNode prev = null;
        boolean fully_formatted = true;
        // The loop works on a copy of the child list, so inserting overflow into the parent below
        // does not disturb it; overflow re-enters through the queue instead.
        BlockOrInlineLevelNodeList queue = new BlockOrInlineLevelNodeList();
        queue.add_range(parent_of_children.getCopyOfChildList());
        int inline_level_node_sequence = 0;
        while (!queue.empty())
        {
            BlockOrInlineLevelNode child = (BlockOrInlineLevelNode) queue.remove_first();
            child.calcTraits();
            if (child instanceof InlineLevelNode)
            {
                InlineLevelNode inline_level = (InlineLevelNode) child;
                if (!(child instanceof InlineMarker))
                {
                    // Inline markers get no sequence number, so text, marker, text numbers the two
                    // texts 0 and 1.
                    inline_level.sequence_number_ignoring_inline_markers = inline_level_node_sequence++;
                }
                Placer placer = InlinePlacerFactory.make(child);
                if (placer != null)
                {
                    // On a second or later pass the node's edges are regenerated before it is
                    // placed again; the counter is raised on every pass.
                    if (inline_level.num_times_formatted > 0)
                    {
                        inline_level.generateNewEdges(rc);
                    }
                    inline_level.num_times_formatted++;

                    inline_level.getOwnBackgroundFromNested();

                    InlineLevelNode overflow = placer.placeNormally(rc, stack, spacing, prev, child, current_column_number_zerobased);
                    // A line the placer left on top of the area stack is popped so the next child
                    // does not find it there.
                    if(stack.peek() instanceof FOLine)
                        stack.pop();

                    // Leftover content is queued as the very next child and also inserted after
                    // the original in the parent, so it is formatted straight away and kept in
                    // document order.
                    if (overflow != null)
                    {
                        queue.push_front(overflow);
                        parent_of_children.insert_after(child, overflow);
                    }
                } // if placer
            }
            else
            {
                // A block ends any paragraph in progress: its last line is aligned and spaced out,
                // and no line stays active for later inline content.
                formatted_elements_container.alignAndSpaceOutLastLineOfPara(rc, stack);
                formatted_elements_container.setActiveLine(null);
                BlockLevelNode block = (BlockLevelNode) child;
                block.start_encroachment = 0;
                block.invalidateIndentCaches();

                // Spacing is optional; when it is null, space_before keeps whatever value the
                // block already had.
                if (spacing != null)
                {
                    spacing.update(prev, (BlockLevelNode) block, prev == null);
                    block.space_before = spacing.getResolvedSpace();
                }

                ObjectWithAttributes referenceAreaForChildBlock = stack.getReferenceArea();
                if (formatted_elements_container instanceof AReferenceArea)
                {
                    referenceAreaForChildBlock = formatted_elements_container;
                }

                // The block is positioned at the container's current running depth before its own
                // children are laid out.
                LayoutManager.position_child_block(rc, stack, block, formatted_elements_container.cumulative_block_progression_dimension, current_column_number_zerobased);
                formatted_elements_container.push_back_formatted_element(block);

                Spacing childSpacing = null;
                if (spacing != null)
                {
                    childSpacing = spacing.spawnChild(block);
                }
                // The block's children are laid out with the block's own limit and overflow
                // setting, not the ones passed to this method.
                int limit = 0;
                limit = block.getBlockProgressionDimensionLimit();
                boolean discard = false;
                discard = block.getDiscardOverflow(rc);
                block.positionChildBlocks(rc, stack, limit, discard, childSpacing, current_column_number_zerobased);
                if (spacing != null)
                {
                    spacing.absorbSpaceAfterFromLastChild(rc, childSpacing, block);
                }

                // Skipping ahead here also skips the off-region check and leaves prev unchanged,
                // so spacing for the next block is resolved against the last in-flow block.
                if (block.getIsAbsolutelyPositioned())
                {
                    continue; // absolutely positioned blocks do not grow this-flow containers
                }
                else
                {
                    // For example an allocation of 100 with 12 before and 6 after adds 118 to the
                    // running depth.
                    int h = block.allocation_block_progression_dimension + block.space_before + block.space_after;
                    formatted_elements_container.cumulative_block_progression_dimension += h;
                }

                // Formatting stops after the first block whose bottom passes the region.
                if (ChildPlacer.getCanStopFormattingBecauseOffRegion(stack, bpd_limit, child, child.getCumulativeOffsetFromReferenceAreaV(stack)))
                {
                    fully_formatted = false;
                    break;
                }

                prev = block;
            } // if block
        }

        // Empty lines are only populated when at least one line or block was formatted.
        if (formatted_elements_container.getFormattedLinesAndBlocksCount() > 0)
            formatted_elements_container.populateEmptyLines();
        return fully_formatted;
    }




   /**
     * Will return true if the bottom of a block lies below the region it is
     * being formatted into, so formatting of further content can stop.
     * @param stack
     * @param height_limit
     * @param block
     * @param blockCumulativeOffsetFromReferenceAreaV
     * @return
     */
    public static boolean getCanStopFormattingBecauseOffRegion(AreaStack stack, int height_limit, ObjectWithAttributes block, int blockCumulativeOffsetFromReferenceAreaV)
    {
        // The point tested is the block's bottom, its vertical offset plus its allocated depth; an
        // offset of 700 and a depth of 80 test 780.
        return getCanStopFormattingBecausePointIsOffRegion(stack, height_limit, block, blockCumulativeOffsetFromReferenceAreaV + block.allocation_block_progression_dimension);
    }

    /**
     * Returns false whenever overflow must be kept or cannot be judged: inside a table footer,
     * when any limit other than Integer.MAX_VALUE was passed, for rotated content, with no region,
     * or in a limited region.
     */
    public static boolean getCanStopFormattingBecausePointIsOffRegion(AreaStack stack, int height_limit, ObjectWithAttributes block, int depth_down_region)
    {
        if (stack.getInsideTableFooter())
            return false;
        
        if (height_limit != Integer.MAX_VALUE)
            return false;

        // if block is part of a rotation area, it is illegal to discard any overflow
        if (block.getCumulativeRotationDegreesFromRegion() != 0)
            return false;

        FORegion region = stack.getRegion();
        if (region == null)
            return false;

        // limited regions never stop formatting here
        if (region instanceof LimitedRegion)
            return false;

        // Only a point strictly below the region's depth stops formatting; with a region depth of
        // 800, a point at 800 continues and one at 801 stops.
        if (depth_down_region > region.allocation_block_progression_dimension)
        {
            return true;
        }

        return false;

    }
}
