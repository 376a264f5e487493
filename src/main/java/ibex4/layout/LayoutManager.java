/*
 * Places block-level nodes inside a reference area and starts the layout of regions and footnote
 * regions. position_child_block is the entry point for one block. A block that is not absolutely
 * positioned gets its offsets, sizes and any rotation origin from the LTR or RTL routine, chosen
 * by traits_rtl. An absolutely positioned block container places itself. Footnotes are then copied
 * out, and a block that is not a float can be moved down for clearance or narrowed or moved by
 * side floats. These float passes run after static positioning and change the allocation and
 * content fields it has just set. layout_region and layout_footnote_region each hand their blocks
 * to a new PositionAndSplitHelper with a new Spacing.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelAspect;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOBlockContainer;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.formattingobjects.FOFloat_Side;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IContainFootnotesOrMarginalia;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.TypeHelper;

public class LayoutManager {

    /**
     * cumulativeBlockProgressionDimension is the block-direction distance already used, and
     * together with space_before it becomes the block's top offset.
     * current_column_number_zerobased is only read when the width comes from a span. An absolutely
     * positioned block that is not an FOBlockContainer is not positioned here, but it still gets
     * footnote copying and float handling.
     */
    public static void position_child_block(RenderingContext rc, AreaStack stack, BlockLevelNode block, int cumulativeBlockProgressionDimension, int current_column_number_zerobased) {
        FORegion region = stack.getRegion();
        if (!block.getIsAbsolutelyPositioned()) {
            static_position_child_block_impl(rc, stack, block, cumulativeBlockProgressionDimension, current_column_number_zerobased);
            if (block instanceof FOBlockContainer) {
                var bc = (FOBlockContainer) block;
                // Called after static positioning, so the container sees the offsets and
                // dimensions just computed.
                bc.placeBlockNotPositionedByUserButRotated(rc, stack);
            }
        } else if (block instanceof FOBlockContainer) {
            var bc = (FOBlockContainer) block;
            bc.placeBlockPositionedByUser(rc, stack);
        }
        if (block instanceof IContainFootnotesOrMarginalia) {
            var icon = (IContainFootnotesOrMarginalia) block;
            // Footnotes go to the region fetched at the start, not to the reference area on top of
            // the stack.
            icon.copyFootnotesToFootnoteRegion(rc, region);
        }
        // Float objects themselves are not cleared or narrowed by other floats here.
        if (!(block instanceof FOFloatBase)) {
            // Clearance is applied first, so changeWidthForFloats works from whatever position
            // adjustForClear leaves.
            moveDownPastFloatsForClear(rc, stack, block);
            changeWidthForFloats(rc, stack, block);
        }
    }

    /**
     * Returns at once when the specified value of property 129 is "auto". Any other value goes to
     * the float helper unchecked, as the clear string, together with the stack's reference area.
     */
    private static void moveDownPastFloatsForClear(RenderingContext rc, AreaStack stack, ObjectWithAttributes block) {
        String clear = block.get((short) 129).getSpecifiedWithUnits();
        if ("auto".equals(clear)) {
            return;
        }
        var fh = rc.getFloatHelper();
        ObjectWithAttributes containing_ref = stack.getReferenceArea();
        fh.adjustForClear(rc, stack, containing_ref, clear, block);
    }

    /**
     * Returns the largest intrusion of any effectively-left side float that overlaps block
     * vertically, and ignores right-side floats. It returns 0 when there is no containing
     * reference area, no floats, or no overlapping left float. Unlike changeWidthForFloats, it
     * takes the reference area from the block and not from the stack. Example: overlapping left
     * floats intruding 30 and 50 give 50.
     */
    public static int getMaxStartIntrusion(RenderingContext rc, AreaStack stack, ObjectWithAttributes block) {
        int max_start = 0;
        ObjectWithAttributes containing_ref = block.getContainingReferenceArea();
        if (containing_ref != null) {
            GenericList floats = containing_ref.getFloatsDescendantFromThisRefArea();
            if (!GenericList.empty(floats)) {
                for (Object aFloat : floats) {
                    var fl = (ObjectWithAttributes) aFloat;
                    if (fl instanceof FOFloat_Side) {
                        var side_float = (FOFloat_Side) fl;
                        boolean placing_left = side_float.getIsEffectivelyLeft(rc);
                        if (placing_left) {
                            if (side_float.getOverlapsVertically(stack, block)) {
                                int intrusion = FloatHelper.intrusion(rc, stack, side_float, block);
                                if (intrusion > max_start) {
                                    max_start = intrusion;
                                }
                            }
                        }
                    }
                }
            }
        }
        return max_start;
    }

    /**
     * For left and right side floats that overlap block vertically, finds separately the largest
     * intrusion on each side and the float that caused it. Then, depending on the resolved
     * property 131 value, it either narrows the block from that side or moves it below that float.
     * Entries that are not FOFloat_Side are skipped.
     */
    private static void changeWidthForFloats(RenderingContext rc, AreaStack stack, ObjectWithAttributes block) {
        ObjectWithAttributes containing_ref = stack.getReferenceArea();
        if (containing_ref == null) {
            return;
        }
        GenericList floats = containing_ref.getFloatsDescendantFromThisRefArea();
        if (GenericList.empty(floats)) {
            return;
        }
        // These stay 0 when nothing intrudes, which ends the method at the check after the loop.
        int max_start_offset_from_ref_area = 0;
        int max_end_offset_from_ref_area = 0;
        FOFloat_Side controlling_left_float = null;
        FOFloat_Side controlling_right_float = null;
        for (Object aFloat : floats) {
            var fl = (ObjectWithAttributes) aFloat;
            if (fl instanceof FOFloat_Side) {
                var side_float = (FOFloat_Side) fl;
                boolean placing_left = side_float.getIsEffectivelyLeft(rc);
                if (placing_left) {
                    if (side_float.getOverlapsVertically(stack, block)) {
                        int intrusion = FloatHelper.intrusion(rc, stack, side_float, block);
                        // The comparison is strict, so on a tie the first float in list order
                        // stays the controlling one.
                        if (intrusion > max_start_offset_from_ref_area) {
                            max_start_offset_from_ref_area = intrusion;
                            controlling_left_float = side_float;
                        }
                    }
                } else {
                    if (side_float.getOverlapsVertically(stack, block)) {
                        int intrusion = FloatHelper.intrusion(rc, stack, side_float, block);
                        if (intrusion > max_end_offset_from_ref_area) {
                            max_end_offset_from_ref_area = intrusion;
                            controlling_right_float = side_float;
                        }
                    }
                }
            }
        }
        if ((max_start_offset_from_ref_area == 0) && (max_end_offset_from_ref_area == 0)) { // no change
            return;
        }
        // An "auto" value resolves to "block" for reference areas and to "line" otherwise. Only
        // "block" changes the block here; "none", "line", "indent" or any other value leaves it
        // unchanged.
        String intrusion_displace = block.get((short) 131).getSpecifiedWithUnits();
        if ("auto".equals(intrusion_displace)) {
            if (block instanceof AReferenceArea) {
                intrusion_displace = "block";
            } else {
                intrusion_displace = "line";
            }
        }
        if ("none".equals(intrusion_displace)) {
            return;
        }
        // A table is handled as "block" whenever the value is "line", whether that came from auto
        // or was specified.
        if ("line".equals(intrusion_displace) && (block instanceof FOTable)) {
            intrusion_displace = "block";
        }
        if ("line".equals(intrusion_displace)) {
            return;
        }
        if ("indent".equals(intrusion_displace)) {
            return;
        }
        if ("block".equals(intrusion_displace)) {
            // Indent caches are dropped before the edge and width fields are edited, so later
            // indent reads do not return values from before the change.
            block.invalidateIndentCaches();
            // change indent and/or allocated ipd and/or top
            if (max_start_offset_from_ref_area > 0) {
                // If the block fits beside the float, its left allocation edge moves right by the
                // intrusion, and its allocation and content widths both shrink by it. Example:
                // intrusion 40, allocation_ipd 300 and left edge 10 give a left edge of 50,
                // allocation_ipd 260 and start_encroachment 40.
                if (getBlockFitsWithSideFloat(stack, containing_ref, block, max_start_offset_from_ref_area)) { // make it narrower
                    block.allocation_offset_left_edge += max_start_offset_from_ref_area;
                    block.allocation_ipd -= max_start_offset_from_ref_area;
                    block.content_inline_progression_dimension -= max_start_offset_from_ref_area;
                    block.start_encroachment = max_start_offset_from_ref_area;
                } else {
                    // move down past controlling float
                    if (controlling_left_float != null) {
                        // The float's bottom is its cumulative vertical offset in the reference
                        // area plus its allocation bpd. The block's top offset grows by the gap
                        // from its own offset to that bottom, plus one. Example: float top 100,
                        // bpd 60, block at 120 gives 160 - 120 + 1 = 41.
                        int bottom_of_float = controlling_left_float.getCumulativeOffsetFromReferenceAreaV(stack) + controlling_left_float.allocation_block_progression_dimension;
                        int move_down_amount =
                                (bottom_of_float - block.getCumulativeOffsetFromReferenceAreaV(stack)) + 1;
                        block.allocation_offset_top_edge += move_down_amount;
                    }
                }
            }
            if (max_end_offset_from_ref_area > 0) {
                // Both sides are checked independently, so one call can narrow the block on the
                // left and on the right. On the end side the left edge stays put, and only the two
                // widths lose the intrusion, which is recorded as end_encroachment. If the block
                // does not fit, it moves down by the distance from its top to the right float's
                // bottom. Example: float bottom 160 and block top 120 move it down 40.
                if (!getBlockFitsWithSideFloat(stack, containing_ref, block, max_end_offset_from_ref_area)) {
                    // move down past controlling float
                    if (controlling_right_float != null) {
                        int bottom_of_float = controlling_right_float.getCumulativeOffsetFromReferenceAreaV(stack) + controlling_right_float.allocation_block_progression_dimension;
                        int move_down_amount =
                                (bottom_of_float - block.getCumulativeOffsetFromReferenceAreaV(stack));
                        block.allocation_offset_top_edge += move_down_amount;
                    }
                } else {
                    // make it narrower
                    block.allocation_ipd -= max_end_offset_from_ref_area;
                    block.content_inline_progression_dimension -= max_end_offset_from_ref_area;
                    block.end_encroachment = max_end_offset_from_ref_area;
                }
            }
        }
    }

    /**
     * Tests whether the block's horizontal offset in the reference area, plus a minimum width,
     * plus the float's intrusion, stays strictly below the reference area's content ipd. For an
     * FOBlock the minimum is sub-property 287 of property 101 when that is not auto, else
     * sub-property 285 when that is not auto, else 0. Any other block uses its current
     * allocation_ipd. Example: offset 0, minimum 200 and intrusion 100 against a content ipd of
     * 300 give 300 < 300, which is false, so the caller moves the block down instead.
     */
    private static boolean getBlockFitsWithSideFloat(AreaStack stack, ObjectWithAttributes containing_ref, ObjectWithAttributes block, int float_intrusion_from_ref_area) {
        int min_block_width = 0;
        if (block instanceof FOBlock) {
            if (block.getHasProperty((short) 101)) {
                Property prop = block.get((short) 101);
                Property optimum = prop.get((short) 287);
                Property min = prop.get((short) 285);
                if (!optimum.getIsAuto(block)) {
                    min_block_width = optimum.getMps(block);
                } else if (!min.getIsAuto(block)) {
                    min_block_width = min.getMps(block);
                }
            }
            if (min_block_width == 0) {
                min_block_width = 0;// just for now, don't use real test
            }
        } else {
            min_block_width = block.allocation_ipd;
        }
        int block_offset_from_ref_area = block.getCumulativeOffsetFromReferenceAreaH(stack);
        if ((block_offset_from_ref_area + min_block_width + float_intrusion_from_ref_area) < containing_ref.content_inline_progression_dimension) // check to see if if fits with end of float
        {
            return true;
        }
        return false;
    }

    /**
     * Each call builds a Spacing constructed with true and a new PositionAndSplitHelper, so no
     * spacing or helper state carries from one region to the next. overflowBlocks and
     * pendingFootnotesGoHere are passed straight to the helper.
     */
    public void layout_region(RenderingContext rc, AreaStack stack,
			      GenericList blocks,
			      GenericList overflowBlocks,
			      GenericList pendingFootnotesGoHere,
			      boolean data_is_complete) {
        stack.getRegion();
        Spacing spacing = new Spacing(true);
        PositionAndSplitHelper posh = new PositionAndSplitHelper();
        posh.layout_region(stack, overflowBlocks, rc, blocks, spacing, pendingFootnotesGoHere, data_is_complete);
    }

    /**
     * Same set-up as layout_region, but it calls layout_footnotes on the helper.
     */
    public void layout_footnote_region(RenderingContext rc, AreaStack stack,
				       GenericList blocks,
				       GenericList overflowBlocks,
				       GenericList pendingFootnotesGoHere,
				       boolean data_is_complete) {
        stack.getRegion();
        Spacing spacing = new Spacing(true);
        PositionAndSplitHelper posh = new PositionAndSplitHelper();
        // footnotes are positioned here rather than the region's children
        posh.layout_footnotes(stack, overflowBlocks, rc, blocks, spacing, pendingFootnotesGoHere, data_is_complete);
    }

    /**
     * Both routines set the same block fields. They differ in which indent and which
     * border-and-padding side face left.
     */
    private static void static_position_child_block_impl(RenderingContext rc, AreaStack stack, BlockLevelNode block, int cumulative_block_progression_dimension, int current_column_number_zerobased) {
        if (!block.traits_rtl) {
            staticPositionChildBlockImpl_LTR(rc, stack, block, cumulative_block_progression_dimension, current_column_number_zerobased);
        } else {
            static_position_child_block_impl_RTL(rc, stack, block, cumulative_block_progression_dimension, current_column_number_zerobased);
        }
    }

    /**
     * Picks the requested ipd in priority order. First comes a non-auto sub-property 287 of
     * property 101, capped by getMaxWidthFitsWithinParentWidth; then a width from columns; then a
     * width from the span at the given column. ipd_specified_by_user is true for a non-auto
     * property even if the capped value is 0. For columns and span it is true only when the width
     * is above 0, so a zero there makes the caller fall back to the reference area's width.
     */
    private static InlineProgressionDimensionInfo caclulateInlineProgressionDimension(AreaStack stack, BlockLevelNode block, int current_column_number_zerobased) {
        InlineProgressionDimensionInfo result = new InlineProgressionDimensionInfo();
        Property inline_pd_property = block.get((short) 101).get((short) 287);
        block.getParent();
        stack.getReferenceArea();
        boolean requested_ipd_is_auto = inline_pd_property.getIsAuto(block);
        result.requested_ipd = 0;
        result.ipd_specified_by_user = false;
        if (!requested_ipd_is_auto) {
            result.requested_ipd = inline_pd_property.getMps(block);
            result.ipd_specified_by_user = true;
            block.getBorderAndPaddingInline();
            result.requested_ipd = block.getMaxWidthFitsWithinParentWidth(block.getIsAbsolutelyPositioned(), result.requested_ipd);
        } else if (block.getCanCalculateOwnWidthFromColumns()) {
            result.requested_ipd = block.getOwnWidthFromColumns();
            if (result.requested_ipd > 0) {
                result.ipd_specified_by_user = true;
            }
        } else if (block.getCanCalculateOwnWidthFromSpan()) {
            result.requested_ipd = block.getOwnWidthFromSpan(current_column_number_zerobased, stack);
            if (result.requested_ipd > 0) {
                result.ipd_specified_by_user = true;
            }
        }
        return result;
    }

    /**
     * Computes, relative to the parent, the block's top and left offsets and its allocation and
     * content sizes, with start on the left. For rotated blocks it also sets the content origin
     * and rotation. At 90 and 270 degrees the width runs along the block axis and the bpd is
     * locked.
     */
    private static void staticPositionChildBlockImpl_LTR(RenderingContext rc, AreaStack stack, BlockLevelNode block, int cumulative_block_progression_dimension, int current_column_number_zerobased) {
        // Called before any indent is read below.
        block.preprocessingBeforeCalculatingIndents(rc);
        ObjectWithAttributes prnt = block.getParent();
        ObjectWithAttributes controlling_reference_area = stack.getReferenceArea();
        InlineProgressionDimensionInfo ipdinfo = caclulateInlineProgressionDimension(stack, block, current_column_number_zerobased);
        int parent_start_indent = 0;
        // Offsets are relative to the parent, so the start indent of a parent that is not a
        // reference area is subtracted from the block's; a reference-area parent counts as 0.
        if ((prnt != null) && !(prnt instanceof AReferenceArea)) {
            parent_start_indent = prnt.getIndentStart();
        }
        int block_start_indent = block.getIndentStart();
        int block_end_indent = block.getIndentEnd();
        int top_border_and_padding = block.getBorderAndPaddingBefore();
        int bottom_border_and_padding = block.getBorderAndPaddingAfter();
        int start_border_and_padding = block.getBorderAndPaddingStart();
        int end_border_and_padding = block.getBorderAndPaddingEnd();
        int left_border_and_padding = start_border_and_padding;
        int right_border_and_padding = end_border_and_padding;
        if (block instanceof AReferenceArea) {
            block.setBlockProgressionDimensionIfSpecified(false);
        }
        // Set before the rotation branch because the 90/270 case without a user width reads it to
        // size the block against the controlling area's bpd.
        block.allocation_offset_top_edge = cumulative_block_progression_dimension + block.space_before;
        int degrees = block.getRotationDegreesChecked();
        if ((0 == degrees) || (180 == degrees)) {
            if (!ipdinfo.ipd_specified_by_user) {
                // When the reference area is a BlockLevelAspect, the block takes its full content
                // ipd without subtracting indents; otherwise both indents come off. Example:
                // content ipd 500 with start indent 20 and end indent 30 gives 450.
                if (controlling_reference_area instanceof BlockLevelAspect) {
                    block.content_inline_progression_dimension = controlling_reference_area.content_inline_progression_dimension;
                }
                else {
                    block.content_inline_progression_dimension = controlling_reference_area.content_inline_progression_dimension - block_start_indent - block_end_indent;
                }
            } else {
                block.content_inline_progression_dimension = ipdinfo.requested_ipd;
            }
            // Example: content ipd 450 with 5 of border and padding on each side gives
            // allocation_ipd 460.
            block.allocation_ipd = block.content_inline_progression_dimension + left_border_and_padding + right_border_and_padding;
            block.allocation_block_progression_dimension = block.content_block_progression_dimension + top_border_and_padding + bottom_border_and_padding;
            // The content edge first holds the effective indent, and the allocation edge sits
            // left_border_and_padding before it. Subtracting the two then leaves
            // content_offset_left_edge equal to left_border_and_padding, measured from the
            // allocation edge. Example: indent 20 under a parent indent of 0, with padding 5,
            // gives allocation edge 15 and content offset 5.
            block.content_offset_left_edge = block_start_indent - parent_start_indent;
            block.allocation_offset_left_edge = block.content_offset_left_edge - left_border_and_padding;
            block.content_offset_left_edge -= block.allocation_offset_left_edge;
            block.allocation_offset_top_edge = cumulative_block_progression_dimension + block.space_before;
            block.content_offset_top_edge = top_border_and_padding;
            // At 180 degrees the origin moves to the far corner of the content box. Example:
            // content offset 5 and ipd 450 give x 455.
            if (180 == degrees) {
                block.content_origin_offset_x = block.content_offset_left_edge + block.content_inline_progression_dimension;
                block.content_origin_offset_y = block.content_offset_top_edge + block.content_block_progression_dimension;
                block.content_rotation_ccw_degrees = 180;
            }
        } else if ((90 == degrees) || (270 == degrees)) {
            if (!ipdinfo.ipd_specified_by_user) {
                // Without a user width, the rotated block's allocation ipd is the reference area's
                // full content ipd, and its content bpd is that ipd less both indents.
                block.allocation_ipd = controlling_reference_area.content_inline_progression_dimension;
                block.content_block_progression_dimension = controlling_reference_area.content_inline_progression_dimension - block_start_indent - block_end_indent;
                // the nearest enclosing reference area with a known bpd controls the rotated size
                ObjectWithAttributes controlling_area = null;
                block.getParent();
                // A reference area whose content bpd is still 0 is passed over. If none qualifies,
                // the containing region supplies the bpd.
                GenericList all_parents_to_region = block.getParentsToRegion().reversed();
                for (Object o : all_parents_to_region) {
                    ObjectWithAttributes area = (ObjectWithAttributes) o;
                    if (TypeHelper.ReferenceEquals(area, block)) {
                        continue;
                    }
                    if (area instanceof AReferenceArea) {
                        if (0 != area.content_block_progression_dimension) {
                            controlling_area = area;
                            break;
                        }
                    }
                }
                if (controlling_area == null) {
                    controlling_area = block.getContainingRegion();
                }
                // The block's length runs from its top offset to the end of that area's bpd.
                // Example: area bpd 800 and top offset 100 give 700, used for both allocation bpd
                // and content ipd.
                block.allocation_block_progression_dimension = controlling_area.content_block_progression_dimension - block.allocation_offset_top_edge;
                block.content_inline_progression_dimension = block.allocation_block_progression_dimension;
            } else {
                // With a user width, that width lies along the block axis. The allocation bpd is
                // the width plus the left and right border and padding, and the allocation ipd is
                // the reference width less the indents plus those borders.
                block.content_inline_progression_dimension = ipdinfo.requested_ipd;
                block.allocation_block_progression_dimension = block.content_inline_progression_dimension + left_border_and_padding + right_border_and_padding;
                block.allocation_ipd = controlling_reference_area.content_inline_progression_dimension - block_start_indent - block_end_indent + left_border_and_padding + right_border_and_padding;
                block.content_block_progression_dimension = block.allocation_ipd - top_border_and_padding - right_border_and_padding;
            }
            block.setBPDLocked(true);
        } // 90,270
        int effective_indent = block_start_indent - parent_start_indent;
        // Set for every rotation. For 0 and 180 it repeats the value set above; for 90 and 270
        // this is the only place the left edge is set.
        block.allocation_offset_left_edge = effective_indent - left_border_and_padding;
        if (90 == degrees) {
            // At 90 degrees the origin x is the start indent measured from the allocation edge,
            // and y is pushed down by, among other terms, the content ipd, which is the rotated
            // block's length. Example: start indent 20, parent indent 0 and padding 5 give
            // allocation edge 15 and x 5.
            block.content_origin_offset_x = block_start_indent - block.allocation_offset_left_edge;
            block.content_origin_offset_y = block.content_offset_top_edge + top_border_and_padding + block.content_inline_progression_dimension;
            block.content_rotation_ccw_degrees = 90;
        } else if (270 == degrees) {
            // At 270 degrees x is also shifted right by the content bpd, and y goes negative by
            // the top offset and the top border and padding.
            block.content_origin_offset_x = block_start_indent - block.allocation_offset_left_edge + block.content_block_progression_dimension;
            block.content_origin_offset_y = -block.content_offset_top_edge - top_border_and_padding;
            block.content_rotation_ccw_degrees = 270;
        }
    }

    /**
     * Mirrors the LTR routine with the end side on the left. The border sides swap, the parent's
     * end indent is read as well, and the left edge comes from the effective end indent rather
     * than the start indent. Sizing and rotation handling otherwise match the LTR routine.
     */
    private static void static_position_child_block_impl_RTL(RenderingContext rc, AreaStack stack, BlockLevelNode block, int cumulative_block_progression_dimension, int current_column_number_zerobased) {
        block.preprocessingBeforeCalculatingIndents(rc);
        ObjectWithAttributes prnt = block.getParent();
        ObjectWithAttributes controlling_reference_area = stack.getReferenceArea();
        InlineProgressionDimensionInfo ipdinfo = caclulateInlineProgressionDimension(stack, block, current_column_number_zerobased);
        int block_start_indent = block.getIndentStart();
        int block_end_indent = block.getIndentEnd();
        int top_border_and_padding = block.getBorderAndPaddingBefore();
        int bottom_border_and_padding = block.getBorderAndPaddingAfter();
        int start_border_and_padding = block.getBorderAndPaddingStart();
        int end_border_and_padding = block.getBorderAndPaddingEnd();
        // in right-to-left text the end side is on the left
        int left_border_and_padding = end_border_and_padding;
        int right_border_and_padding = start_border_and_padding;
        int parent_start_indent = 0;
        int parent_end_indent = 0;
        if ((prnt != null) && !(prnt instanceof AReferenceArea)) {
            parent_start_indent = prnt.getIndentStart();
            parent_end_indent = prnt.getIndentEnd();
        }
        if (block instanceof AReferenceArea) {
            block.setBlockProgressionDimensionIfSpecified(false);
        }
        block.allocation_offset_top_edge = cumulative_block_progression_dimension + block.space_before;
        int degrees = block.getRotationDegreesChecked();
        // Example: block end indent 30 under a parent end indent of 10 gives effective_end_indent
        // 20. With 5 of end border and padding on the left, that gives an allocation left edge of
        // 15.
        int effective_start_indent = block_start_indent - parent_start_indent,
                effective_end_indent = block_end_indent - parent_end_indent;
        if ((0 == degrees) || (180 == degrees)) {
            if (!ipdinfo.ipd_specified_by_user) {
                if (controlling_reference_area instanceof BlockLevelAspect) {
                    block.content_inline_progression_dimension = controlling_reference_area.content_inline_progression_dimension;
                }
                else {
                    block.content_inline_progression_dimension = controlling_reference_area.content_inline_progression_dimension - block_start_indent - block_end_indent;
                }
            } else {
                block.content_inline_progression_dimension = ipdinfo.requested_ipd;
            }
            block.allocation_ipd = block.content_inline_progression_dimension + left_border_and_padding + right_border_and_padding;
            block.allocation_block_progression_dimension = block.content_block_progression_dimension + top_border_and_padding + bottom_border_and_padding;
            // As in the LTR routine, the subtraction leaves content_offset_left_edge equal to
            // left_border_and_padding, which here is the end-side value.
            block.content_offset_left_edge = effective_end_indent;
            block.allocation_offset_left_edge = block.content_offset_left_edge - left_border_and_padding;
            block.content_offset_left_edge -= block.allocation_offset_left_edge;
            block.allocation_offset_top_edge = cumulative_block_progression_dimension + block.space_before;
            block.content_offset_top_edge = top_border_and_padding;
            if (180 == degrees) {
                block.content_origin_offset_x = block.content_offset_left_edge + block.content_inline_progression_dimension;
                block.content_origin_offset_y = block.content_offset_top_edge + block.content_block_progression_dimension;
                block.content_rotation_ccw_degrees = 180;
            }
        } else if ((90 == degrees) || (270 == degrees)) {
            if (!ipdinfo.ipd_specified_by_user) {
                block.allocation_ipd = controlling_reference_area.content_inline_progression_dimension;
                block.content_block_progression_dimension = controlling_reference_area.content_inline_progression_dimension - block_start_indent - block_end_indent;
                // the nearest enclosing reference area with a known bpd controls the rotated size
                ObjectWithAttributes controlling_area = null;
                block.getParent();
                GenericList all_parents_to_region = block.getParentsToRegion().reversed();
                for (Object o : all_parents_to_region) {
                    ObjectWithAttributes area = (ObjectWithAttributes) o;
                    if (TypeHelper.ReferenceEquals(area, block)) {
                        continue;
                    }
                    if (area instanceof AReferenceArea) {
                        if (0 != area.content_block_progression_dimension) {
                            controlling_area = area;
                            break;
                        }
                    }
                }
                if (controlling_area == null) {
                    controlling_area = block.getContainingRegion();
                }
                block.allocation_block_progression_dimension = controlling_area.content_block_progression_dimension - block.allocation_offset_top_edge;
                block.content_inline_progression_dimension = block.allocation_block_progression_dimension;
            } else {
                block.content_inline_progression_dimension = ipdinfo.requested_ipd;
                block.allocation_block_progression_dimension = block.content_inline_progression_dimension + left_border_and_padding + right_border_and_padding;
                block.allocation_ipd = controlling_reference_area.content_inline_progression_dimension - block_start_indent - block_end_indent + left_border_and_padding + right_border_and_padding;
                block.content_block_progression_dimension = block.allocation_ipd - top_border_and_padding - right_border_and_padding;
            }
            block.setBPDLocked(true);
        } // 90,270
        // Recomputed after the branches so that rotated blocks get a left edge too.
        block.allocation_offset_left_edge = effective_end_indent - left_border_and_padding;
        if (90 == degrees) {
            // The rotation origins still use block_start_indent, measured from a left edge derived
            // from the end indent.
            block.content_origin_offset_x = block_start_indent - block.allocation_offset_left_edge;
            block.content_origin_offset_y = block.content_offset_top_edge + top_border_and_padding + block.content_inline_progression_dimension;
            block.content_rotation_ccw_degrees = 90;
        } else if (270 == degrees) {
            block.content_origin_offset_x = block_start_indent - block.allocation_offset_left_edge + block.content_block_progression_dimension;
            block.content_origin_offset_y = -block.content_offset_top_edge - top_border_and_padding;
            block.content_rotation_ccw_degrees = 270;
        }
    }

}
