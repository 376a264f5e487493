/*
 * Builds the area tree for a flow and decides how much of a list of blocks fits into the current
 * column. The creation methods make span areas under the main sub-region and column areas under a
 * span, and each attaches the new area to its parent. The AreaStack supplies the region,
 * sub-region, span and column that every step reads. step1_format positions blocks and flags
 * overflow, and Step2_GenerateSolutions builds candidate splits through CreateSolutionSet. A
 * Solution, such as the one chooseBestSolutionInTree returns, drives splitAtBestSolution, which
 * rebuilds the span's tail and moves leftover blocks to an overflow list.
 */
package ibex4.formatters;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.interfaces.IFloatAnchor;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.layout.LayoutManager;
import ibex4.layout.NormalFlowReferenceAreaSplittingSolution;
import ibex4.layout.PositionAndSplitHelper;
import ibex4.layout.Solution;
import ibex4.layout.SolutionEvaluator;
import ibex4.layout.SolutionSet;
import ibex4.layout.Spacing;
import ibex4.layout.SpanReferenceAreaSplittingSolution;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.regions.FORegionBody;
import ibex4.regions.FootnoteReferenceArea;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.regions.SpanReferenceArea_All;
import ibex4.regions.SpanReferenceArea_None;
import ibex4.regions.SubRegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.Visibility;
import ibex4.visitors.ColumnOrPageBreakFindingVisitor;
import ibex4.visitors.FloatAnchorCollectorVisitor;
import ibex4.visitors.GetFootnoteAnchorsNumbersInRegionVisitor;

import java.util.Iterator;

/**
 * Container for Layout methods.
 */
public class FormatHelper
{
	/**
	 * Written by getContainsChildrenWithPageOrColumnBreaks and read by CreateSolutionSet right
	 * after that call, so it only describes the most recent break search.
	 */
	private boolean _last_break_found_is_column_break;
	/**
	 * Shared by calculateScores, chooseBestSolutionInTree and trim, so scoring and trimming go
	 * through one evaluator instance.
	 */
	private SolutionEvaluator m_solutionEvaluator = new SolutionEvaluator();

	/**
	 * Starts a span at the sub-region's origin with zero height and the sub-region's full inline
	 * size in both the allocation and content boxes. The heights are rebuilt later by
	 * recalculateOwnBlockProgressionDimension once children are added.
	 */
	private void setSRAPositionFromMRA(SpanReferenceArea sra,
			SubRegion main_reference_area)
	{
		sra.allocation_offset_top_edge = 0;
		sra.allocation_offset_left_edge = 0;
		sra.allocation_block_progression_dimension = 0;
		sra.allocation_ipd = main_reference_area.allocation_ipd;

		sra.content_offset_top_edge = 0;
		sra.content_offset_left_edge = 0;
		sra.content_block_progression_dimension = 0;
		sra.content_inline_progression_dimension = main_reference_area.content_inline_progression_dimension;

	}

	/**
	 * Creates a spanning span area, copies area fields and colors from the current sub-region, and
	 * appends it there as the newest child.
	 */
	public SpanReferenceArea createSRA_All(RenderingContext rc, AreaStack stack)
	{
		stack.getRegion();
		SubRegion main_reference_area = stack.getSubRegion();

		SpanReferenceArea sra = new SpanReferenceArea_All(rc);

		sra.setAreaFieldsAndColorsFrom(main_reference_area, true, false).setParent(
				main_reference_area);
		// Assigned after the field copy, so whatever the copy set here is overridden with 0.
		sra.transform_basis = 0;

		setSRAPositionFromMRA(sra, main_reference_area);
		main_reference_area.push_back(sra);

		return sra;
	}

	/**
	 * Same steps as createSRA_All, but for the non-spanning variant, and returns the concrete
	 * type.
	 */
	public SpanReferenceArea_None createSRA_None(RenderingContext rc,
			AreaStack stack)
	{
		stack.getRegion();
		SubRegion main_reference_area = stack.getSubRegion();

		SpanReferenceArea_None sra = new SpanReferenceArea_None(rc);

		sra.setAreaFieldsAndColorsFrom(main_reference_area, true, false).setParent(
				main_reference_area);
		sra.transform_basis = 0;

		setSRAPositionFromMRA(sra, main_reference_area);
		main_reference_area.push_back(sra);

		return sra;
	}

	/**
	 * Creates one column area inside the current span, at the span's origin with zero height and
	 * the span's full inline size, numbered colno. It is appended as the span's last child, which
	 * splitAtBestSolution later relies on when it removes that child.
	 */
	public NormalFlowReferenceArea createNRA(RenderingContext rc,
			AreaStack stack, int colno)
	{
		SpanReferenceArea sra = stack.getSpanReferenceArea();

		NormalFlowReferenceArea nra = new NormalFlowReferenceArea(rc);

		nra.setAreaFieldsAndColorsFrom(sra, true, false).setParent(sra);

		nra.transform_basis = 0;
		nra.allocation_offset_top_edge = 0;
		nra.allocation_offset_left_edge = 0;
		nra.allocation_block_progression_dimension = 0;
		nra.allocation_ipd = sra.allocation_ipd;
		nra.content_rotation_ccw_degrees = (float) 0.0;
		nra.content_offset_top_edge = 0;
		nra.content_offset_left_edge = 0;
		nra.content_block_progression_dimension = 0;
		nra.content_inline_progression_dimension = sra.content_inline_progression_dimension;

		// With no current flow or static content, the column keeps only the fields copied from the
		// span.
		AbstractFlowOrStaticContent flow = rc.getCurrentFlowOrStaticContent();

		if(flow != null) {
			nra.appendAttributesFrom(flow);
		}

		nra.setColumnNumber(colno);
	
		sra.push_back(nra);

		return nra;
	}

	/**
	 * Walks the region's main reference area with a visitor that fills a fresh list, so a region
	 * with no footnote anchors yields an empty list, not null.
	 */
	public GenericList getListOfFoonoteIdsWithAnchorsPlacedInRegion(
			FORegion real_region)
	{
		GenericList anchors_in_region = new GenericList();

		IVisitor vis2 = new GetFootnoteAnchorsNumbersInRegionVisitor(
				anchors_in_region);
		real_region.getMainReferenceArea().accept(vis2);

		return anchors_in_region;
	}

	/**
	 * Footnotes whose anchor is not on this or an earlier page are first moved to the pending
	 * list, and only the rest are laid out. The result is read again afterwards, so true means
	 * some footnotes still could not be placed.
	 */
	public boolean layoutFootnotesIfAny(RenderingContext rc,
			AreaStack stack,
			GenericList pendingFootnotesGoHere,
			int min_y_for_anchors)
	{
		FORegion region = stack.getRegion();

		if(region.hasUnpositionedFootnotes()) {
			region.moveFootnotesToPendingIfAnchorNotOnThisOrPriorPage(rc, pendingFootnotesGoHere);
			region.layoutFootnotes(rc, null, stack);
		}

		return region.hasUnpositionedFootnotes();
	}

	/**
	 * Delegates the choice to the shared evaluator, then trims the chosen solution; trim returns
	 * quietly if no solution was chosen.
	 */
	public Solution chooseBestSolutionInTree(RenderingContext rc,
			int real_region_b_p_d,
			FORegion working_region,
			SolutionSet sol_set,
			FormattingResult result_of_layout,
			boolean updateScores)
	{
		Solution best = m_solutionEvaluator.chooseBest(rc, real_region_b_p_d, working_region, sol_set, updateScores);
		trim(best);
		return best;
	}

	public void calculateScores(RenderingContext rc,
			int real_region_b_p_d,
			FORegion working_region,
			SolutionSet sol_set,
			FormattingResult result_of_layout)
	{
		m_solutionEvaluator.caclulateScores(rc, real_region_b_p_d, working_region, sol_set);
	}

	/**
	 * Places the span as a child block of the sub-region at the sub-region's running height,
	 * always as column 0.
	 */
	public void positionSRA(RenderingContext rc,
			AreaStack stack, SpanReferenceArea sra)
	{
		stack.getRegion();
		SubRegion mra = stack.getSubRegion();
		int cumulativeSRAProgressionDimension = mra.cumulative_block_progression_dimension;
		int current_column_number_zerobased = 0; // MRA is always one column
													// only
		LayoutManager.position_child_block(	rc, stack, sra,cumulativeSRAProgressionDimension,
											current_column_number_zerobased);
		
	}

	/**
	 * Adds blocks to the current column one by one: it resolves the space before each block,
	 * positions the block, lays out its children and adds the used height to a running total. It
	 * stops when a block overflows. The overflowing block has already been pushed into the column,
	 * and blocks after it are never touched.
	 */
	public FormattingResult step1_format(RenderingContext rc,
			AreaStack stack,
			GenericList blocks, 
			int availableInBlockProgressionDimension,
			Spacing spacing,
			int sra_number, int current_column_number_zerobased)
	{
		FormattingResult formatting_result = new FormattingResult();

		// The loop below then does nothing, and only the area heights are recalculated.
		if(GenericList.empty(blocks)) {
			formatting_result.no_content = true;
		}

		FORegion region = stack.getRegion();
		SubRegion mra = stack.getSubRegion();
		SpanReferenceArea sra = stack.getSpanReferenceArea();
		NormalFlowReferenceArea nra = stack.getNormalFlowReferenceArea();

		int position = 0;
		// Running height used inside the span. It is measured from the span's top, not the
		// region's, so the available space passed in must be relative to the same origin.
		int cumulative_block_progression_dimension_within_SRA = 0;

		BlockLevelNode prev = null;
		// With this flag false the preceding-span branch is skipped, so prev starts as null and
		// the first block is resolved as the first in its area.
		boolean consider_sra_above = false;
		if(consider_sra_above && region.getColumnCount() > 1) {
			SpanReferenceArea sra_preceeding = mra.getSpanReferenceAreaBeforeThisOne(sra);

			if(sra_preceeding == null || sra_preceeding.empty()) {
			}
			else if(sra_preceeding.empty()) {
			}
			else {
				NormalFlowReferenceArea nra_preceding = null;

				if(sra_preceeding instanceof SpanReferenceArea_All) {
					nra_preceding = sra_preceeding.last();
				}
				else {
					Iterator nfra_precedingitr = sra_preceeding.iterator();
					while(nfra_precedingitr.hasNext()) {
						NormalFlowReferenceArea nfra_preceding = (NormalFlowReferenceArea) nfra_precedingitr.next();
						if(nfra_preceding.getColumnNumber() == nra.getColumnNumber()) {
							nra_preceding = sra_preceeding.last();
						}
					}
				}
	
				if(nra_preceding != null) {
					Object last_child = nra_preceding.last();

					if(last_child instanceof BlockLevelNode) {
						prev = (BlockLevelNode) last_child;

						if(prev != null) {
							spacing.updateSpaceAfterCurrentBlock(prev);

							if(sra_preceeding != null && !sra_preceeding.getIsSameSpanTypeAs(sra)) {
								if(!spacing.requestedSpaceAfterRetain && !spacing.requestedSpaceAfterForced) {
								}
							}
						}
					}
				}
			}
		}

		// The loop ends as soon as overflow is set, so at most one block past the fitting ones is
		// positioned.
		while(!formatting_result.overflow && position < blocks.size()) {
			BlockLevelNode block = (BlockLevelNode) blocks.getAt(position);

			// Joined to the column first, so percentages in its traits (padding) refer to the
			// column's width and not to the flow's.
			nra.push_back(block);

			block.calcTraits();
			// Reset before resolution so spacing left over from an earlier formatting pass is not
			// reused.
			block.space_after = 0;
			block.space_before = 0;

			boolean positioned_by_user = block.getIsAbsolutelyPositioned();
			int limit = block.getBlockProgressionDimensionLimit();
			boolean discard = block.getDiscardOverflow(rc);

			// Absolutely positioned blocks are placed at the current offset with a fresh Spacing.
			// They never add to the running height, never become prev and are never tested for
			// overflow.
			if(positioned_by_user) {
				LayoutManager.position_child_block(rc,stack,block,cumulative_block_progression_dimension_within_SRA, current_column_number_zerobased);
				block.positionChildBlocks(rc, stack, limit, discard, new Spacing(true), current_column_number_zerobased);
				block.recalculateOwnBlockProgressionDimension(rc);
			}
			else if(!formatting_result.overflow) { // don't rap space-after more
													// than once
				spacing.update(prev, block, prev == null);
				// Passing prev == null tells Spacing that this is the first block in the area.
				block.space_before = spacing.getResolvedSpace();

				LayoutManager.position_child_block(	rc, stack, block, cumulative_block_progression_dimension_within_SRA,
											current_column_number_zerobased);

				// A child Spacing resolves space between the block's own children. Afterwards the
				// trailing space-after of the last child is absorbed into the parent spacing, so
				// it collapses with the next sibling.
				Spacing spacing_child = spacing.spawnChild(block);

				block.positionChildBlocks(rc, stack, limit, discard, spacing_child, current_column_number_zerobased);
				
				spacing.absorbSpaceAfterFromLastChild(rc, spacing_child, block);

				//in the case where the last item overflows an SRA, the final space_after is retained 
				
				if(position + 1 == blocks.size()) {
					// Only the final block of the list is checked. If its specified value is
					// retain, its space_after is set from getMps instead of being left at 0.
					String retain = block.get((short) 86).get((short) 288).getSpecifiedWithUnits();

					// mps is used on final retained block only when retaining
					// (as opposed to max of other kinds of space-after)
					if("retain".equals(retain)) {
						block.space_after = block.get((short) 86).get((short) 287).getMps(block);
					}
				}

				int blockProgressionDimensionOfBlock = block.allocation_block_progression_dimension;
				// Example: 1000 available and 700 already used leaves 300. A block with
				// space_before 20 and height 250 needs 270, so it fits and the total becomes 970.
				// A space_before of 320 overflows at once, and 20 + 300 = 320 falls through to the
				// limited-region test.
				int remainingSpace = availableInBlockProgressionDimension
					- cumulative_block_progression_dimension_within_SRA;

				if(block.space_before > remainingSpace) {
					// block will unconditionally move to next page
					formatting_result.overflow = true;
				}
				else if((block.space_before + blockProgressionDimensionOfBlock) <= remainingSpace) {
					// child fits
					
					if(!block.getIsAbsolutelyPositioned()) {
						cumulative_block_progression_dimension_within_SRA += block.space_before;
						cumulative_block_progression_dimension_within_SRA += blockProgressionDimensionOfBlock;
						prev = block;
					}

				}

				else if(region.getIsLimited()) {
					Visibility vis = region.getVisibility(rc);

					if(vis.visible) {
						cumulative_block_progression_dimension_within_SRA += block.space_before;
						cumulative_block_progression_dimension_within_SRA += block.allocation_block_progression_dimension;

						prev = block;

						if(!vis.setExplicitly) {
							if(rc.Settings.LogContentOverflow) {
								Logger
									.getLogger()
									.warning(

										"content overflow in region '" +

											region.getName()

											+ "', content will be visible, set overflow='hidden' on region to discard content");
							}
						}
					}
					else {
						if(rc.Settings.LogContentOverflow) {
							Logger
								.getLogger()
								.warning(

									"content overflow in region '" +

										region.getName()

										+ "', content will be discarded, set overflow='visible' on region to retain content");
						}

						formatting_result.overflow = true;
					}
				}
				else {
					formatting_result.overflow = true;
				}
			}

			position++;
		}

		// The column is recalculated before the span that contains it.
		if(nra != null) {
			nra.recalculateOwnBlockProgressionDimension(rc);
		}

		if(sra != null) {
			sra.recalculateOwnBlockProgressionDimension(rc);
		}

		return formatting_result;
	}

	/**
	 * Runs the break-finding visitor only when the block is visitable; otherwise the visitor's
	 * initial answers are returned. The column-break flag is stored for CreateSolutionSet, and
	 * only the page-break result is returned.
	 */
	public boolean getContainsChildrenWithPageOrColumnBreaks(FORegion region,
			ObjectWithAttributes block,
			boolean at_top_of_page, int current_column_number)
	{
		ColumnOrPageBreakFindingVisitor vis = new ColumnOrPageBreakFindingVisitor(
				region, at_top_of_page, current_column_number);

		if(block instanceof IVisitable) {
			((IVisitable) block).accept(vis);
		}

		_last_break_found_is_column_break = vis.getBreakIsColumnBreak();

		return vis.getFoundPageBreak();
	}

	/**
	 * Clears the set and always adds an accept-nothing solution at the column's current offset. It
	 * returns 1 when space-before alone does not fit. In an unlimited region where the column does
	 * not fit, it adds partial solutions and returns 1 only when blockCrossesEndOfRegion is true,
	 * and otherwise returns 0 with just the empty solution. Otherwise it returns 2 or 5 when
	 * breaks are found, or 0 with an accept-entire solution.
	 */
	public int CreateSolutionSet(RenderingContext rc, AreaStack stack,
			int available_b_p_d, SolutionSet sol_set,
			boolean at_top_of_page,boolean at_top_of_column, int current_column_number,
			boolean ignore_keeps)
	{
		FORegion region = stack.getRegion();
		SpanReferenceArea sra = stack.getSpanReferenceArea();
		NormalFlowReferenceArea nra = stack.getNormalFlowReferenceArea();
		
		int result = 0;

		sol_set.clear();

		// The solution that accepts nothing from this area is always available
		Solution empty = new NormalFlowReferenceAreaSplittingSolution(nra);
		empty.setCumulativeBPD(nra.getCumulativeOffsetFromRegionV(stack), false);
		empty.accept_nothing = true;
		empty.at_top_of_page = at_top_of_page;
		sol_set.push_back(empty);
		
		int block_progression_dimension_of_nra = nra.content_block_progression_dimension;

		if(PositionAndSplitHelper.spaceBeforeDoesNotFit(nra.space_before,available_b_p_d)) {
			// If the space-before doesn't fit then nothing else fits either.
			// Don't even try further split, layout should move to next page at
			// this point
			result = 1;
		}
		else if(!region.getIsLimited() && !PositionAndSplitHelper.blockFits(rc, region,
				block_progression_dimension_of_nra,
				nra.space_before,
				available_b_p_d)) {
			if(PositionAndSplitHelper.blockCrossesEndOfRegion()) {
				Solution sra_solution = new SpanReferenceAreaSplittingSolution(sra);

				GetAreaContext gac = new GetAreaContext(available_b_p_d,at_top_of_page, at_top_of_column);
				nra.getPartialSolutions(rc,stack,sra_solution,gac, current_column_number);
				
				if(sra_solution.getSubSolutionCount() > 0) {
					sol_set.add_range(sra_solution.getSubSolutions());
				}

				// Always abort if the area won't fit on the page
				result = 1;
			}
		}
		else if(getContainsChildrenWithPageOrColumnBreaks(
				region, nra, at_top_of_page, current_column_number)) {

			Solution sra_solution = new SpanReferenceAreaSplittingSolution(sra);
			GetAreaContext gac = new GetAreaContext(available_b_p_d, at_top_of_page, at_top_of_column);

			nra.getPartialSolutions(rc, stack, sra_solution, gac, current_column_number);
			
			if(sra_solution.getSubSolutionCount() > 0) {
				sol_set.add_range(sra_solution.getSubSolutions());
			}

			if(_last_break_found_is_column_break) {
				result = 5;
			}
			else {
				result = 2;
			}
		}
		else {
			Solution sol = new NormalFlowReferenceAreaSplittingSolution(nra);
			sol.accept_entire_element = true;
			sol.keep_with_next_or_prev_strength = 0;
			// The cumulative height for accepting everything is the column's offset from the
			// region plus its content height.
			sol.setCumulativeBPD(nra.getCumulativeOffsetFromRegionV(stack) + block_progression_dimension_of_nra,false);

			sol_set.push_back(sol);
		}

		return result;
	}

	/**
	 * After the normal solution set is built, and only when floats are in use, it looks for floats
	 * that extend outside the region. It shrinks the available height so they fit, then rebuilds
	 * the set.
	 */
	public int Step2_GenerateSolutions(RenderingContext rc,
			AreaStack stack,
			int avail_b_p_d, 
			SolutionSet sol_set, 
			boolean at_top_of_page,
			boolean at_top_of_column,
			int current_column_number,
			boolean ignore_keeps)
	{
		int formatting_result = CreateSolutionSet(rc, stack, avail_b_p_d,
				sol_set,at_top_of_page,at_top_of_column, current_column_number, ignore_keeps);

		if(!rc.getFloatsUsed()) {
			return formatting_result;
		}

		if(GenericList.empty(sol_set)) {
			return formatting_result;
		}

		FORegion region = stack.getRegion();
		if(region == null) {
			return formatting_result;
		}

		// float finder & clipper workaround

		int new_available_bpd = avail_b_p_d;
		boolean finished = false;
		stack.getReferenceArea();

		// Each anchor is tested once, even when several solutions contain it.
		GenericList anchors_tested_in_prior_solutions = new GenericList();

		// The search stops after the first solution that holds a float outside the region, since
		// finished is set there.
		for(int i = 0; !finished && i < sol_set.size(); i++) {
			Solution sol = (Solution) sol_set.getAt(i);
			GenericList float_anchors = new GenericList();

			FloatAnchorCollectorVisitor vis = new FloatAnchorCollectorVisitor(
					float_anchors);

			sol.accept(vis);

			if(GenericList.empty(float_anchors)) continue;

			GenericList non_fitting_floats = new GenericList();

			Iterator anchoritr = float_anchors.iterator();

			while(anchoritr.hasNext()) {
				IFloatAnchor anchor = (IFloatAnchor) anchoritr.next();

				if(anchors_tested_in_prior_solutions.contains(anchor)) {
					continue;
				}

				anchors_tested_in_prior_solutions.push_back(anchor);

				FOFloatBase flot = anchor.getFloat();

				if(flot == null) continue;

				// Floats with style code 3 are left out of the adjustment.
				if(flot.getFloatStyle() == 3) {
					continue;
				}

				// A float at least as tall as the region cannot fit however much space is removed,
				// so it is only warned about.
				if(flot.allocation_block_progression_dimension >= region.allocation_block_progression_dimension) {
					Logger.getLogger().warning(
							"float at " + flot.getXMLLocation()
									+ " is taller than containing region");
					continue;
				}

				boolean float_is_inside_region = TransformationHelper
						.getElementIsInsideRegion(region, flot);

				if(region != null && !float_is_inside_region) {
					finished = true;

					ObjectWithAttributes an_anchor = (ObjectWithAttributes) anchor;

					// A rotated float sets finished and is skipped, so no further anchors or
					// solutions adjust the height.
					int degrees = flot.getCumulativeRotationDegreesFromRegion();

					if(degrees != 0) {
						// skip the clipping problem for now
						// because instead of two regions being
						// involved there is three (or more, but that
						// won't workout right either)
						// For now if this is detected then skip the
						// the rest of the float clipping
						finished = true;
						continue;
					}

					// Example: an anchor 400 below the region top with a top edge of 50 gives 350,
					// and the available height becomes at most 350.
					int vertical_offset_of_anchor = an_anchor
							.getCumulativeOffsetFromRegionV(null)
							- an_anchor.allocation_offset_top_edge; // Yes,
																	// ignore
																	// the
																	// anchors
																	// own size
																	// here.
																	// The float
					// could be overlapping the
					// anchor

					if(vertical_offset_of_anchor == 0
							&& region.allocation_block_progression_dimension > flot.allocation_block_progression_dimension) {
						// The float is overlapping the anchor
						if(flot.allocation_offset_top_edge > 0) {
							// the float is underneath the anchor
							new_available_bpd = Math.min(new_available_bpd,flot.allocation_offset_top_edge);
						}
						else {
							non_fitting_floats.push_back(flot);
						}

					}

					// The limit is the anchor's offset, so the rebuilt solutions end above the
					// anchor's line.
					if(vertical_offset_of_anchor > 0) {
						// The float is recessed below
						new_available_bpd = Math.min(new_available_bpd,vertical_offset_of_anchor);
					}

				}
			}

		}

		// Example: if 1000 was reduced to 350, the set is rebuilt with 350. Both top-of-page and
		// top-of-column are passed as true, whatever the caller gave, and the rebuilt result code
		// replaces the first.
		if(new_available_bpd != avail_b_p_d) {
			sol_set.clear();
			boolean hmm_at_top_of_page = true;
			boolean hmm_at_top_of_column = true;
			formatting_result = CreateSolutionSet(rc, stack, new_available_bpd,sol_set, hmm_at_top_of_page,hmm_at_top_of_column, current_column_number, ignore_keeps);
		}
		return formatting_result;
	}

	/**
	 * Takes the span's last child off, which is expected to be the current column as createNRA
	 * appends it. It then puts back the whole column, nothing, or the head that split returns.
	 * Blocks left in candidates go to overflow only when an overflow list is given; otherwise they
	 * are dropped from the result.
	 */
	public void splitAtBestSolution(RenderingContext rc, AreaStack stack, GenericList overflow, 
			Solution best,GenericList blocks, 
			int current_column_number)
	{
		FORegion region = stack.getRegion();
		stack.getSubRegion();
		GenericList candidates = new GenericList(blocks);
		SpanReferenceArea sra = stack.getSpanReferenceArea();
		NormalFlowReferenceArea nra = stack.getNormalFlowReferenceArea();
					
		sra.remove_last();
			
		if(best.accept_entire_element) {
			// keep the entire area
			sra.push_back(nra);
			// Everything is kept, so no candidate may reach overflow.
			candidates.clear();
		}
		else if(best.accept_nothing) {
			// move all candidates to overflow
			
			if((overflow != null)) {			
				if(!candidates.empty()) {
					overflow.add_range(candidates);			
				}
			}
		}
		else {
			NormalFlowReferenceArea head = (NormalFlowReferenceArea) nra.split(rc,stack,region,best,candidates,current_column_number);
			sra.push_back(head);

			if((overflow != null)) {			
				if(!candidates.empty()) {
					overflow.add_range(candidates);			
				}
			}
		}

		// Recomputed after the span's children change, so its height matches what was kept.
		sra.recalculateOwnBlockProgressionDimension(rc);
	}

	/**
	 * Like createNRA, but in a multi-column region the column's left offset and width come from
	 * the region's column layout. In a single-column region the copied span sizes stay. The column
	 * is attached to the span only when add_to_sra is true.
	 */
	public NormalFlowReferenceArea createNRA_MultiColumn(RenderingContext rc,
			AreaStack stack, int colno, boolean add_to_sra)
	{
		SpanReferenceArea sra = stack.getSpanReferenceArea();

		NormalFlowReferenceArea nra = new NormalFlowReferenceArea(rc);

		nra.setAreaFieldsAndColorsFrom(sra, true, false).setParent(sra);
		nra.transform_basis = 0;

		// SubRegion should have already been created before here

		FORegion region = stack.getRegion();

		if(region.getIsMultiColumn()) {
			int offset = region.getXOffsetForColumn(colno);
			int width = region.getColumnWidth(false);

			nra.allocation_offset_left_edge = offset;
			nra.allocation_ipd = width;
			nra.content_inline_progression_dimension = nra.allocation_ipd;
		}

		AbstractFlowOrStaticContent flow = rc.getCurrentFlowOrStaticContent();

		if(flow != null) {
			nra.appendAttributesFrom(flow);
		}

		nra.allocation_block_progression_dimension = 0;
		nra.content_block_progression_dimension = 0;
		nra.setColumnNumber(colno);

		if(add_to_sra) {
			sra.push_back(nra);
		}

		return nra;
	}

	/**
	 * Returns the attempt with the highest sum of overall score plus footnote score. On a tie the
	 * earlier one is kept, and an empty list gives null.
	 */
	public Attempt getBestAttempt(GenericList possibles)
	{
		Attempt bestest = null;

		Iterator attitr = possibles.iterator();
		while(attitr.hasNext()) {
			Attempt att = (Attempt) attitr.next();

			if(bestest == null) {
				bestest = att;
			}
			else {
				if(bestest.solution.score_overall + bestest.additional_score_for_foonotes < att.solution.score_overall
						+ att.additional_score_for_foonotes) {
					bestest = att;
				}
			}
		}

		return bestest;
	}

	/**
	 * Null-tolerant wrapper, so callers may pass an evaluator result that found nothing.
	 */
	public void trim(Solution solution)
	{
		if(solution == null) {
			return;
		}

		m_solutionEvaluator.trim(solution);
	}

	public FORegion buildLongRegion(RenderingContext rc, FORegion region)
	{
		// This method creates a special set of areas based on the
		// parameter region and columns. These areas are allocated
		// from left to right. That is, all columns are laid out on the same
		// column.
		// This is used to give the colun breaker a canvas to work on and get
		// all the forced breaks in there.

		FORegion long_region = new FORegionBody(rc, "long-region", 4, 1);
		long_region.setParent(region.getParent()).setAreaFieldsAndColorsFrom(region, true, true);
		
		long_region.constructChildAreas(rc);

		// Example: three columns on a region 200 high give a long region 600 high and one column
		// wide.
		int required_content_len = region.allocation_block_progression_dimension * region.getColumnCount();

		long_region.content_block_progression_dimension = required_content_len;
		long_region.allocation_block_progression_dimension = required_content_len;
		long_region.allocation_ipd = long_region.content_inline_progression_dimension = region.getColumnWidth(false);

		MainReferenceArea temp_mra = long_region.getMainReferenceArea();
		// The main reference area is copied from the real one, then moved to the origin and sized
		// to the long region.
		temp_mra.setAreaFieldsAndColorsFrom(region.getMainReferenceArea(),true,false);

		temp_mra.allocation_offset_top_edge = 0;
		temp_mra.allocation_offset_left_edge = 0;

		temp_mra.content_offset_top_edge = 0;
		temp_mra.content_offset_left_edge = 0;

		temp_mra.allocation_block_progression_dimension = temp_mra.content_block_progression_dimension = long_region.allocation_block_progression_dimension;
		temp_mra.allocation_ipd = temp_mra.content_inline_progression_dimension = long_region.allocation_ipd;

		FootnoteReferenceArea temp_fnra = long_region.getFootnoteReferenceArea();
		temp_fnra.setAreaFieldsAndColorsFrom(region.getFootnoteReferenceArea(),true,false);

		temp_fnra.content_block_progression_dimension = required_content_len;
		temp_fnra.allocation_block_progression_dimension = required_content_len;
		// The footnote area takes the long region's height but the real region's full width, not
		// the column width.
		temp_fnra.allocation_ipd = temp_fnra.content_inline_progression_dimension = region.allocation_ipd;

		return long_region;
	}

	/**
	 * Appends the block lists after current_pos. For example, four sets with current_pos 1 add
	 * sets 2 and 3, and a current_pos at the last index adds nothing.
	 */
	public void addAllRemainingSRASetsToOverflow(GenericList sra_sets, int current_pos,
			GenericList overflow)
	{
		for(int i = current_pos + 1; i < sra_sets.size(); i++) {
			GenericList blocks = (GenericList) sra_sets.get(i);
			overflow.add_range(blocks);
		}
	}

}
