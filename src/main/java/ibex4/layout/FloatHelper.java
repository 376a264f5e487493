package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.ValueCache2;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

public class FloatHelper
{
    
    /**
     * Measures how far the float reaches into block horizontally; a negative result means no
     * overlap. Left float at 100, width 50, block at 120: intrusion 30. Right float at 180, block
     * at 0 with width 200: intrusion 20.
     */
    public static int intrusion(RenderingContext rc, AreaStack stack,  FOFloatBase flot, ObjectWithAttributes block)
    {
        int float_offset_from_ref_area = flot.getCumulativeOffsetFromReferenceAreaH(stack);
        int block_offset_from_ref_area = block.getCumulativeOffsetFromReferenceAreaH(stack);
        int intrusion = 0;
        boolean flot_placing_left = flot.getIsEffectivelyLeft(rc);
        if (flot_placing_left)
        {
            intrusion = float_offset_from_ref_area + flot.allocation_ipd - block_offset_from_ref_area;
        }
        else
        {
            intrusion = block_offset_from_ref_area + block.allocation_ipd - float_offset_from_ref_area;
        }
        return intrusion;
    }



    /**
     * left is treated as start and right as end. "both" applies start then end, and the second
     * move sees the first, so the block ends below both. "none" and unrecognised values change
     * nothing.
     */
    public void adjustForClear(RenderingContext rc,  AreaStack stack, ObjectWithAttributes ref_area, String clear, ObjectWithAttributes block)
    {
        if ("none".equals(clear))
            return;
        if ("start".equals(clear))
        {
            placeObjectClearIsStart(rc, stack, ref_area, block);
        }
        else if ("left".equals(clear))
        {
            placeObjectClearIsStart(rc, stack, ref_area, block);
        }        
        else if ("end".equals(clear))
        {
            placeObjectClearIsEnd(rc, stack, ref_area, block);
        }
        else if ("right".equals(clear))
        {
            placeObjectClearIsEnd(rc, stack, ref_area, block);
        }
        else if ("inside".equals(clear))
        {
            placeObjectClearIsInside(rc, stack, ref_area, block);
        }
        else if ("outside".equals(clear))
        {
            placeObjectClearIsOutside(rc, stack, ref_area, block);
        }
        else if ("both".equals(clear))
        {
            placeObjectClearIsStart(rc, stack, ref_area, block);
            placeObjectClearIsEnd(rc, stack, ref_area, block);
        }
    }    

    /**
     * A bottom of zero or less means there is nothing to clear. Otherwise the top is pushed to one
     * unit below bottom, and space_before grows by the same amount: bottom 500, top 480 gives
     * overlap 20 and a shift of 21.
     */
    private void moveDown(AreaStack stack, ObjectWithAttributes block, int bottom)
    {
        if (bottom <= 0)
        {
            return;
        }
        int block_offset_from_ref_area = block.getCumulativeOffsetFromReferenceAreaV(stack);
        int overlap = bottom - block_offset_from_ref_area;

        if (overlap > 0)
        {
            block.space_before += overlap + 1; // incase something is placed at pixel 0, force them to be separated a bit with this "+ 1"
            block.allocation_offset_top_edge += overlap + 1;
        }
    }
    private void placeObjectClearIsStart(RenderingContext rc,  AreaStack stack, ObjectWithAttributes ref_area, ObjectWithAttributes flot)
    {
        int bottom = ref_area.getBottomOfLowestFloat(rc, "start");
        moveDown(stack, flot, bottom);
    }

    private void placeObjectClearIsEnd(RenderingContext rc, AreaStack stack,  ObjectWithAttributes ref_area, ObjectWithAttributes flot)
    {
        int bottom = ref_area.getBottomOfLowestFloat(rc, "end");
        moveDown(stack, flot, bottom);
    }

    private void placeObjectClearIsInside(RenderingContext rc, AreaStack stack, ObjectWithAttributes ref_area, ObjectWithAttributes flot)
    {
        int bottom = ref_area.getBottomOfLowestFloat(rc, "inside");
        moveDown(stack, flot, bottom);
    }

    private void placeObjectClearIsOutside(RenderingContext rc,  AreaStack stack, ObjectWithAttributes ref_area, ObjectWithAttributes flot)
    {
        int bottom = ref_area.getBottomOfLowestFloat(rc, "outside");
        moveDown(stack, flot, bottom);
    }

    /**
     * Positions flot relative to ref_area and lays out its children. The reference area
     * temporarily takes inferred_float_width, and ref_area must be on the stack.
     */
    public void placeFloat(RenderingContext rc, AreaStack stack, ObjectWithAttributes ref_area, FOBlock block, FOFloatBase flot, int inferred_float_width, int current_column_number_zerobased)
    {
        ValueCache2 cache_ref_area = new ValueCache2(ref_area);
        cache_ref_area.store("allocation_inline_progression_dimension").store("content_inline_progression_dimension");
        int original_content_i_p_d = ref_area.content_inline_progression_dimension;

        // the reference area takes the inferred float width while the float is laid out;
        // the cached values are restored afterwards
        ref_area.allocation_ipd = inferred_float_width;
        ref_area.content_inline_progression_dimension = inferred_float_width;


        // Works on a clone, so popping down to ref_area leaves the caller's stack intact. If
        // ref_area is not on the stack, the loop pops until the clone is empty.
        AreaStack copy_of_stack = (AreaStack) stack.clone();
        // we want the reference area which the float is using to be top of stack, because we are not supplying its content rectangle.
        // therefore we silently pop stored areas until we get there.
        while (!TypeHelper.ReferenceEquals(copy_of_stack.peek(), ref_area))
        {
            copy_of_stack.pop();
        }

        // The float gets no space before, so it is positioned from offset 0.
        flot.space_before = 0;
        LayoutManager.position_child_block(rc, copy_of_stack, flot, 0, current_column_number_zerobased);

        // adjust according to specified clear
        String float_clear = flot.get((short) 129).getSpecifiedWithUnits();
        adjustForClear(rc, stack, ref_area, float_clear, flot);

        // A float never starts above the current bottom of block's content: a float at 300 with
        // the content ending at 450 moves down 150.
        int line_offset = block.getCumulativeOffsetFromReferenceAreaV(stack) + block.cumulative_block_progression_dimension;
        int float_offset = flot.getCumulativeOffsetFromReferenceAreaV(stack);
        if (float_offset < line_offset)
        {
            int diff = line_offset - float_offset;
            flot.allocation_offset_top_edge += diff;
        }

        // Right floats go right. Outside floats go right on odd pages and inside floats go right
        // on even pages; all others stay left.
        boolean move_to_right = false;
        boolean placing_new_float_right = flot.getIsEffectivelyRight(rc);
        if (placing_new_float_right)
        {
            move_to_right = true;
        }
        else
        {
            boolean current_page_is_odd = rc.getLogicalPageNumberIsOdd();
            if (current_page_is_odd && flot.getIsOutside())
            {
                move_to_right = true;
            }
            else if (!current_page_is_odd && flot.getIsInside())
            {
                move_to_right = true;
            }
        }

        if (move_to_right)
        {
            // Aligns the float's right edge with block's content edge: a width of 400 and a float
            // of 100 give a left offset of 300.
            flot.allocation_offset_left_edge = block.content_inline_progression_dimension - flot.allocation_ipd;
        }

        GenericList all_floats = ref_area.getFloatsDescendantFromThisRefArea();
        boolean move_float_down = false;
        if (!GenericList.empty(all_floats))
        {
            // Widest reach of floats on the opposite side. It decides whether a float can be
            // shifted sideways past same-side floats or must move down instead.
            int opposite_side_intrusion = 0;
            int this_float_cumulative_offset = flot.getCumulativeOffsetFromReferenceAreaH(stack);
            int block_cumulative_offset = block.getCumulativeOffsetFromReferenceAreaH(stack);
            for(Iterator other_floatitr = all_floats.iterator(); other_floatitr.hasNext(); )
            {
                FOFloatBase other_float = (FOFloatBase)other_floatitr.next();

                boolean placing_other_left = other_float.getIsEffectivelyLeft(rc);
                boolean placing_other_right = other_float.getIsEffectivelyRight(rc);
                if (placing_other_left && placing_new_float_right)
                {
                    int intrusion = other_float.getCumulativeOffsetFromReferenceAreaH(stack) + other_float.allocation_ipd - block_cumulative_offset;
                    opposite_side_intrusion = Math.max(opposite_side_intrusion,intrusion);
                }
                else if (placing_other_right && !placing_new_float_right)
                {
                    int intrusion = intrusion(rc, stack, other_float, block);
                    opposite_side_intrusion = Math.max(opposite_side_intrusion, intrusion);
                }
            }

            // Now we know the opposite_side_intrusion.
            // so we now know the limits of to fit the float
            // and we can make choices about placing it, based on this_float_cumulative_offset

            /*
             * Floats that are already placed stay where they are,
             * but the new float must not bump into them.
             */
            for(Iterator other_floatitr = all_floats.iterator(); other_floatitr.hasNext(); )
            {
                FOFloatBase other_float = (FOFloatBase) other_floatitr.next();

                boolean placing_other_left = other_float.getIsEffectivelyLeft(rc);
                boolean placing_other_right = other_float.getIsEffectivelyRight(rc);
                if (placing_other_left == false && placing_other_right == false)
                    continue;

                // Recomputed on each pass because an earlier pass may already have shifted the
                // float.
                this_float_cumulative_offset = flot.getCumulativeOffsetFromReferenceAreaH(stack);
                int other_float_cumulative_offset = other_float.getCumulativeOffsetFromReferenceAreaH(stack);
                move_float_down = false;

                if (other_float.getOverlapsVertically(stack, flot))
                {
                    if ((placing_new_float_right == false) && placing_other_left) // this float is placing LEFT and other is already on LEFT, so spread out horizontally
                    {
                        int left_intrusion = intrusion(rc, stack, other_float, flot);
                        // Shifts sideways only if everything still fits the block width: 1000 -
                        // 200 - 300 - 400 = 100 fits, while a negative result moves the float
                        // down.
                        if (block.content_inline_progression_dimension - flot.allocation_ipd - left_intrusion - opposite_side_intrusion >= 0)
                        {
                            flot.offsetObject(left_intrusion,0);
                        }
                        else
                        {
                            move_float_down = true;
                        }
                    }
                    else if ((placing_new_float_right == false) && placing_other_right) // this float is placing LEFT and other is already on RIGHT, so, only if OVERLAP, move down beneath the previous one.
                    {
                        boolean overlap = (this_float_cumulative_offset + flot.allocation_ipd) > other_float_cumulative_offset;
                        if (overlap)
                            move_float_down = true;
                    }
                    else if (placing_new_float_right && placing_other_left) // this float is placing RIGHT and other is already on LEFT, so, only if OVERLAP, move down beneath the previous one.
                    {
                        boolean overlap = (other_float_cumulative_offset + other_float.allocation_ipd) > this_float_cumulative_offset;
                        if (overlap)
                            move_float_down = true;
                    }
                    else if (placing_new_float_right && placing_other_right) // this float is placing RIGHT and other is already on RIGHT, so spread out horizontally
                    {
                        int right_intrusion = intrusion(rc, stack, other_float, flot);
                        if (block.content_inline_progression_dimension - flot.allocation_ipd - right_intrusion - opposite_side_intrusion >= 0)
                        {
                            flot.offsetObject(-right_intrusion,0);
                        }
                        else
                        {
                            move_float_down = true;
                        }
                    }

                    if (move_float_down)
                    {
                        flot.allocation_offset_top_edge = other_float.allocation_offset_top_edge + other_float.allocation_block_progression_dimension + 1; // put below the one I overlap
                    }
                }
            }
        }

        // remember where it was placed, for reference by future floats and clears
        ref_area.addFloatToReferenceArea(flot);
        // Children are laid out on the cloned stack with no height limit, no overflow discarding
        // and fresh spacing.
        flot.positionChildBlocks(rc, copy_of_stack, Integer.MAX_VALUE, false, new Spacing(false), current_column_number_zerobased);

        // Restores the cached widths only after the children have been laid out at the inferred
        // width.
        cache_ref_area.rollback();

        // many methods which distribute information down-tree (for example cascading
        // collapsible margins) rely on the parent, so always set it
        flot.setParent(ref_area);
    }
}
