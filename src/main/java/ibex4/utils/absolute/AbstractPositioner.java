/*
 * Sizes and places a block container against a containing area by writing the block's content and
 * allocation offsets, dimensions, rotation origin and transform basis straight into its fields.
 * positionFixed uses the page viewport area that the area stack belongs to as the containing area.
 * positionAbsolute climbs from the stack's reference area past span and normal-flow reference
 * areas. Both hand off to position, which does all the arithmetic and ends by locking the block's
 * BPD once it passes its null checks.
 */
package ibex4.utils.absolute;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.FOBlockContainer;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.PageViewportArea;
import ibex4.properties.Property;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.renderer.RenderingContext;

public abstract class AbstractPositioner
{

    /**
     * Climbs parents while the area is a SpanReferenceArea or NormalFlowReferenceArea and returns
     * the first area that is neither. If the chain runs out, null fails both instanceof tests, the
     * loop stops and null is returned.
     */
    private static ObjectWithAttributes getContainingRefArea(AreaStack stk)
    {
        ObjectWithAttributes containing_reference_area = stk.getReferenceArea();
        while((containing_reference_area instanceof SpanReferenceArea) || (containing_reference_area instanceof NormalFlowReferenceArea))
            containing_reference_area = containing_reference_area.getParent();

        return containing_reference_area;
    }

    /**
     * Nothing is written if any argument is null, the context has no page, the page has no
     * viewport area, the block has no parent or the stack lies in no viewport area. Otherwise the
     * stack's own viewport area is the containing area, with fixed_positioned true and
     * absolute_positioned false.
     */
    public static void positionFixed(RenderingContext rc, AreaStack stk, FOBlockContainer fo_block)
    {
        if((rc==null)||(stk==null)||(fo_block==null))
            return;

        LogicalPage page = rc.getLogicalPage();

        if (page != null){
	    PageViewportArea pra = page.getPageViewportArea();
	    if (pra == null)
		return;
	    ObjectWithAttributes bc_parent = fo_block.getParent();
	    if (bc_parent == null)
		return;

	    PageViewportArea pva = stk.getPageViewportArea();//evaluate to the PageViewportArea of which stk is part of
            if (pva == null)
                return;

	    AbstractPositioner.position(stk, pva, fo_block, true, false);
	}
    }

    /**
     * Both flags pass through unchanged, so false for both gives normal-flow placement, which
     * enables the 270-degree shift in position.
     */
    public static void positionAbsolute(AreaStack stk, FOBlockContainer fo_block, boolean fixed_positioned, boolean absolute_positioned)
    {
        if((stk==null)||(fo_block==null))
            return;

        ObjectWithAttributes bc_parent = fo_block.getParent();
        if(bc_parent == null)
            return;

        ObjectWithAttributes containing_reference_area = AbstractPositioner.getContainingRefArea(stk);
        if(containing_reference_area == null)
            return;

        AbstractPositioner.position(stk, containing_reference_area, fo_block, fixed_positioned, absolute_positioned);
    }

    /**
     * left, right, top and bottom stay 0 unless the block has properties 7, 5, 4 and 6. Rotations
     * of 0 and 180 copy the containing IPD and BPD as they are; 90 and 270 swap them. Any other
     * rotation runs neither branch, so only the offsets, transform basis and rotation are written
     * before the lock.
     */
    private static void position(AreaStack stk, ObjectWithAttributes containing_reference_area, FOBlockContainer fo_block, boolean fixed_positioned, boolean absolute_positioned)
    {
        if((fo_block==null)||(containing_reference_area==null))
            return;

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        if(fo_block.getHasProperty((short) 7))
            left = fo_block.get((short) 7).getMps(fo_block);

        if(fo_block.getHasProperty((short) 5))
            right = fo_block.get((short) 5).getMps(fo_block);

        if(fo_block.getHasProperty((short) 4))
            top = fo_block.get((short) 4).getMps(fo_block);

        if(fo_block.getHasProperty((short) 6))
            bottom = fo_block.get((short) 6).getMps(fo_block);

        int start_border_and_padding = fo_block.getBorderAndPaddingStart();
        int end_border_and_padding = fo_block.getBorderAndPaddingEnd();
        int before_border_and_padding = fo_block.getBorderAndPaddingBefore();
        int after_border_and_padding = fo_block.getBorderAndPaddingAfter();

        //General positions and BPDLocked

        if(fixed_positioned)
        {
            fo_block.transform_basis = 1;
        }

        // If both flags are true the basis ends as 2, since this runs last. Without
        // absolute_positioned the allocation offsets keep their earlier values, and the left and
        // top shifts below add onto them.
        if(absolute_positioned)
        {
            fo_block.transform_basis = 2;
            fo_block.allocation_offset_left_edge = -start_border_and_padding;
            fo_block.allocation_offset_top_edge = -before_border_and_padding;
        }

        fo_block.content_offset_left_edge = start_border_and_padding;
        fo_block.content_offset_top_edge = before_border_and_padding;

        fo_block.content_rotation_ccw_degrees = fo_block.getRotationDegreesChecked();

        if((fo_block.content_rotation_ccw_degrees==0f)||(fo_block.content_rotation_ccw_degrees==180f))
        {
            fo_block.content_inline_progression_dimension = containing_reference_area.content_inline_progression_dimension;
            fo_block.content_block_progression_dimension = containing_reference_area.content_block_progression_dimension;

            // Example: containing IPD 10000, start and end border-and-padding 500 each, left 1000,
            // right 2000. Content 10000 and allocation 11000; left gives offset +1000, allocation
            // 10000, content 9000; right gives allocation 8000, content 7000.
            fo_block.allocation_ipd = fo_block.content_inline_progression_dimension + start_border_and_padding + end_border_and_padding;
            fo_block.allocation_block_progression_dimension = fo_block.content_block_progression_dimension + before_border_and_padding + after_border_and_padding;

            if(left!=0)
            {
                fo_block.allocation_offset_left_edge += left;
                fo_block.allocation_ipd -= left;
                fo_block.content_inline_progression_dimension -= left;
            }

            if(right!=0)
            {
                fo_block.allocation_ipd -= right;
                fo_block.content_inline_progression_dimension -= right;
            }

            if(top!=0)
            {
                fo_block.allocation_offset_top_edge += top;
                fo_block.allocation_block_progression_dimension -= top;
                fo_block.content_block_progression_dimension -= top;
            }

            if(bottom!=0)
            {
                fo_block.allocation_block_progression_dimension -= bottom;
                fo_block.content_block_progression_dimension -= bottom;
            }

            Property height_prop = fo_block.get((short) 98).get((short) 287);
            if(!height_prop.getIsAuto(fo_block))
            {
                int height = height_prop.getMps(fo_block);

                // Subtracting delta makes the content exactly the explicit height; a height above
                // the available space gives a negative delta and grows both sizes. With only
                // property 6 set, the top edge moves by delta so the bottom stays put: content
                // 7000 and height 4000 move it down 3000.
                int delta = fo_block.content_block_progression_dimension - height;
                fo_block.content_block_progression_dimension -= delta;
                fo_block.allocation_block_progression_dimension -= delta;

                if(!fo_block.getHasProperty((short) 4) && (fo_block.getHasProperty((short) 6)))
                {
                    fo_block.allocation_offset_top_edge += delta;
                }
            }

            Property width_prop = fo_block.get((short) 101).get((short) 287);
            if(!width_prop.getIsAuto(fo_block))
            {
                int width = width_prop.getMps(fo_block);

                // With only property 5 set, the left edge shifts by delta, keeping the right side
                // where the right inset placed it.
                int delta = fo_block.content_inline_progression_dimension - width;
                fo_block.content_inline_progression_dimension -= delta;
                fo_block.allocation_ipd -= delta;

                if(!fo_block.getHasProperty((short) 7) && (fo_block.getHasProperty((short) 5)))
                {
                    fo_block.allocation_offset_left_edge += delta;
                }
            }

            if(fo_block.content_rotation_ccw_degrees == 180f)
            {
                fo_block.content_origin_offset_x = fo_block.content_offset_left_edge + fo_block.content_inline_progression_dimension;
                fo_block.content_origin_offset_y = fo_block.content_offset_top_edge + fo_block.content_block_progression_dimension;
            }

        }

        else if((fo_block.content_rotation_ccw_degrees==90f)||(fo_block.content_rotation_ccw_degrees==270f))
        {
            // After the swap, left and right trim content BPD and top and bottom trim content IPD.
            // allocation_ipd still pairs with left and right, and allocation BPD with top and
            // bottom.
            fo_block.content_inline_progression_dimension = containing_reference_area.content_block_progression_dimension;
            fo_block.content_block_progression_dimension = containing_reference_area.content_inline_progression_dimension;

            fo_block.allocation_ipd = fo_block.content_block_progression_dimension + start_border_and_padding + end_border_and_padding;
            fo_block.allocation_block_progression_dimension = fo_block.content_inline_progression_dimension + before_border_and_padding + after_border_and_padding;

            if(left!=0)
            {
                fo_block.allocation_offset_left_edge += left;
                fo_block.allocation_ipd -= left;
                fo_block.content_block_progression_dimension -= left;
            }

            if(right!=0)
            {
                fo_block.allocation_ipd -= right;
                fo_block.content_block_progression_dimension -= right;
            }

            if(top!=0)
            {
                fo_block.allocation_offset_top_edge += top;
                fo_block.allocation_block_progression_dimension -= top;
                fo_block.content_inline_progression_dimension -= top;
            }

            if(bottom!=0)
            {
                fo_block.allocation_block_progression_dimension -= bottom;
                fo_block.content_inline_progression_dimension -= bottom;
            }

            Property height_prop = fo_block.get((short) 98).get((short) 287);
            if(!height_prop.getIsAuto(fo_block))
            {
                int height = height_prop.getMps(fo_block);

                // The height delta trims allocation_ipd here, and with only property 5 set it
                // moves the left edge.
                int delta = fo_block.content_block_progression_dimension - height;
                fo_block.allocation_ipd -= delta;
                fo_block.content_block_progression_dimension -= delta;

                if(!fo_block.getHasProperty((short) 7) && (fo_block.getHasProperty((short) 5)))
                {
                    fo_block.allocation_offset_left_edge += delta;
                }
            }

            Property width_prop = fo_block.get((short) 101).get((short) 287);
            if(!width_prop.getIsAuto(fo_block))
            {
                int width = width_prop.getMps(fo_block);

                int delta = fo_block.content_inline_progression_dimension - width;
                fo_block.content_inline_progression_dimension -= delta;
                fo_block.allocation_block_progression_dimension -= delta;

                if(!fo_block.getHasProperty((short) 4) && (fo_block.getHasProperty((short) 6)))
                {
                    fo_block.allocation_offset_top_edge += delta;
                }
            }

            if(fo_block.content_rotation_ccw_degrees == 90f)
            {
                fo_block.content_origin_offset_x = fo_block.content_offset_left_edge;
                fo_block.content_origin_offset_y = fo_block.content_offset_top_edge + fo_block.content_inline_progression_dimension;
            }
            else if(fo_block.content_rotation_ccw_degrees == 270f)
            {
                fo_block.content_origin_offset_x = fo_block.content_offset_left_edge + fo_block.content_block_progression_dimension;
                fo_block.content_origin_offset_y = fo_block.content_offset_top_edge;
            }

	    // In normal flow, a block rotated by 270 degrees is shifted to the end of the containing area
	    if (!absolute_positioned && !fixed_positioned)
	    if(fo_block.content_rotation_ccw_degrees == 270f)
            {
                // Example: containing IPD 10000 and allocation IPD 6000 give delta 4000, so the
                // allocation's end lines up with the area's end.
                int delta = containing_reference_area.content_inline_progression_dimension - fo_block.allocation_ipd;
                fo_block.allocation_offset_left_edge += delta;
            }

	}

        // Reached whichever rotation branch ran, including none.
        fo_block.setBPDLocked(true);
    }

}
