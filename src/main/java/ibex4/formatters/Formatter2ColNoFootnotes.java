package ibex4.formatters;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.layout.SolutionSet;
import ibex4.layout.Spacing;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.regions.SpanReferenceArea_None;
import ibex4.regions.SubRegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.TypeHelper;
import ibex4.visitors.ContainsChildrenWithBreaksVisitor;

import java.util.Iterator;

/**
 * Lays out block-level nodes into a region's main reference area, one span reference area per run
 * of blocks with equal span values. Column filling is delegated to the single-column formatter.
 */
public class Formatter2ColNoFootnotes
{
	//fields
	private int _master_region_height;
	private ibex4.formatters.FormatHelper _helper;
	private SolutionSet _solution_set = new SolutionSet();
	private Formatter1ColNoFootnotes _subformatter;

	public Formatter2ColNoFootnotes(int master_region_height)
	{
		_master_region_height = master_region_height;
		_helper = new FormatHelper();
		_subformatter = new Formatter1ColNoFootnotes(_master_region_height);
	}

	/*
	 * Returns list of lists, top level list is a collection of spans or nonspans.
	 */
	private GenericList getSRASets(GenericList blocks)
	{
		// Consecutive blocks whose property 142 specified values compare equal share one set, and
		// any change starts a new set. Example: values A, A, B, A give three sets [A, A], [B],
		// [A]. An empty list gives no sets.
		GenericList sra_sets = new GenericList();
		GenericList current_set = null;
		BlockOrInlineLevelNode prev = null;
		Iterator block_level_nodeitr = blocks.iterator();
		while (block_level_nodeitr.hasNext())
		{
			BlockLevelNode block_level_node = (BlockLevelNode)block_level_nodeitr.next();
			if (prev == null)
			{
				//brand new set
				current_set = new GenericList();
				current_set.push_back(block_level_node);
				sra_sets.push_back(current_set);
			}
			else
			{
				if (prev.get((short) 142).getSpecifiedWithUnits().equals(block_level_node.get((short) 142).getSpecifiedWithUnits()))
				{
					//current set
					current_set.push_back(block_level_node);
				}
				else
				{
					//brand new set
					current_set = new GenericList();
					current_set.push_back(block_level_node);
					sra_sets.push_back(current_set);
				}
			}
			prev = block_level_node;
		}
		return sra_sets;
	}

	/**
	 * Each set becomes one span area below the previous one. Formatting stops at the first set
	 * that overflows or ends on a page break, and every later set is appended to overflow. The
	 * main reference area is pushed for the whole call and popped on every path, including the
	 * break.
	 */
	public FormattingResult format(RenderingContext rc, FORegion region, AreaStack stack, GenericList blocks, int available_b_p_d, Spacing spacing, GenericList overflow)
	{
		Spacing sp = (Spacing)spacing.clone();
		GenericList sra_sets = getSRASets(blocks);
		MainReferenceArea main_ref_area = region.getMainReferenceArea();
		stack.push(main_ref_area);
		GenericList overflow_from_span = new GenericList();
		SpanReferenceArea new_sra = null;
		boolean at_top_of_page = true;
		boolean at_top_of_column = true;
		FormattingResult formatting_result = new FormattingResult();
		int sra_set_index = 0;
		Iterator current_sra_setitr = sra_sets.iterator();
		while (current_sra_setitr.hasNext())
		{
			GenericList current_sra_set = (GenericList)current_sra_setitr.next();
			// The comparison is by reference, so only the final set object itself counts as last.
			boolean is_last_sra = TypeHelper.ReferenceEquals(current_sra_set,sra_sets.last());
			BlockLevelNode first_in_set = (BlockLevelNode)current_sra_set.first();
			// clone the spacing value for each span, so each span is formatted from the same starting spacing
			Spacing spacing_clone = (Spacing)spacing.clone();
			if (first_in_set.getSpanType() == 0)
			{
				formatting_result = this.positionSpanAll(rc, stack, current_sra_set, spacing_clone, overflow_from_span, at_top_of_page, at_top_of_column, sra_set_index);
				new_sra = formatting_result.sra;
			}
			else
			{
				formatting_result = this.positionSpanNone(rc, stack, current_sra_set, spacing_clone, overflow_from_span, is_last_sra, //use to determine if rearrange is required.
				at_top_of_page, sra_set_index);
				new_sra = formatting_result.sra;
			}
			// Only a span that took depth moves the page off its top. An empty span leaves the
			// next span treated as first on the page.
			if(new_sra.allocation_block_progression_dimension > 0)
			{
				at_top_of_page = false;
				at_top_of_column = false;
				main_ref_area.cumulative_block_progression_dimension += new_sra.allocation_block_progression_dimension;
			}
			if ((GenericList.empty(overflow_from_span) == false) || (formatting_result.getIsAPageBreak() == true)) //page break possible before or after span
			{
				if (GenericList.empty(overflow_from_span) == false)
				{
					//stuff left
					overflow.add_range(overflow_from_span);
				}
				// Receives the index of the set that stopped, which has not been incremented yet.
				_helper.addAllRemainingSRASetsToOverflow(sra_sets, sra_set_index, overflow);
				break;
			}
			//else, the current sra set positioned fully on one page
			sra_set_index++;
		}
		//- clean up - delete sra elements that ended up without blocks
		if (main_ref_area.empty() == false)
		{
			//only do this if there are areas in the main ref area
			GenericList retained = new GenericList();
			Iterator sraitr = main_ref_area.iterator();
			while (sraitr.hasNext())
			{
				SpanReferenceArea sra = (SpanReferenceArea)sraitr.next();
				if (sra.getHasAnyBlocks() == true)
				{
					retained.push_back(sra);
				}
			}
			// Rebuilds only when some span area was dropped, keeping page order.
			if (retained.size() != main_ref_area.size())
			{
				main_ref_area.clear();
				main_ref_area.add_range(retained);
			}
			//move blocks that are kept together from the end of the sras to the beginning of the overflow list
			if( main_ref_area.empty() == false)
			{
				// Moving kept blocks off the page means content continues on the next page, so the
				// result must report overflow even if every set fitted.
				boolean removed_any_blocks = removeKeptSpanReferenceAreas(rc, main_ref_area, overflow);
				if(removed_any_blocks == true)
				{
					if(formatting_result != null)
					{
						if(formatting_result.overflow == false)
						{
							formatting_result.overflow = true;
						}
					}
				}
			}
		}
		stack.pop();
		return formatting_result;
	}
	
	/**
	 * A span-all set gets one normal-flow area (column 0) sized to the depth still free in the
	 * main reference area.
	 */
	private FormattingResult positionSpanAll(RenderingContext rc, AreaStack stack, GenericList blocks, Spacing spacing, GenericList overflow, boolean at_top_of_page, boolean at_top_of_column, int sra_number)
	{
		SpanReferenceArea sra = _helper.createSRA_All(rc, stack);
		_helper.positionSRA(rc, stack, sra);
		//place one nra in the new sra, then run score cut against it.
		stack.push(sra);
		NormalFlowReferenceArea nra = _helper.createNRA(rc, stack, 0);
		stack.push(nra);
		FORegion region = stack.getRegion();
		SubRegion mra = stack.getSubRegion();
		int current_column_number = 0;
		FormattingResult formatting_result = _subformatter.FormatScoreCut(rc, region, stack, blocks, (mra.allocation_block_progression_dimension - mra.cumulative_block_progression_dimension), spacing, overflow, true, at_top_of_page, at_top_of_column, sra_number, current_column_number, false);
		//can safely ignore keep with next count in span-all
		stack.pop(); // remove nra
		stack.pop(); // remove sra
		formatting_result.sra = sra;
		return formatting_result;
	}

	private FormattingResult positionSpanNone(RenderingContext rc, AreaStack stack, GenericList blocks, Spacing spacing, GenericList overflow, boolean is_last_sra, boolean at_top_of_page, int sra_number)
	{
		SubRegion mra = stack.getSubRegion();
		int available_b_p_d_100 = mra.allocation_block_progression_dimension - mra.cumulative_block_progression_dimension;
		//only spans followed by another span are rearranged
		boolean do_rearrange = is_last_sra == false;
		if (do_rearrange)
		{
			return positionSpanNone_Rearrange(rc, stack, blocks, spacing, overflow, is_last_sra, at_top_of_page, sra_number);
		}
		else
		{
			return positionSpanNone_NoRearrange(rc, stack, blocks, spacing, overflow, at_top_of_page, sra_number);
		}
	}

	private FormattingResult positionSpanNone_NoRearrange(RenderingContext rc, AreaStack stack, GenericList blocks, Spacing spacing, GenericList overflow, boolean at_top_of_page, int sra_number)
	{
		SubRegion mra = stack.getSubRegion();
		int available_b_p_d_100 = mra.allocation_block_progression_dimension - mra.cumulative_block_progression_dimension;
		FormattingResult formatting_result = layoutEachColumn(rc, stack, available_b_p_d_100, blocks, spacing, overflow, at_top_of_page, sra_number);
		return formatting_result;
	}


	/**
	 * Lays out fresh clones at one trial depth and narrows the bracket in data. A full fit with no
	 * pending keep-with-next lowers av_max; anything else raises av_min. Only fitting attempts are
	 * recorded. It returns the laid-out clones so the caller can read their positions.
	 */
	private GenericList positionSpanNone_Rearrange_OneAttempt(RenderingContext rc, AreaStack stack, GenericList blocks, Spacing spacing, GenericList overflow, boolean is_last_sra, boolean at_top_of_page, int sra_number, int avail_this_attempt, SubRegion main_ref_area, AttemptData data, GenericList attempts, boolean record_this_attempt)
	{
		GenericList cloned_blocks = clone(blocks);
		//produce a set of clones so that the original blocks are left untouched.
		//The spacing value also needs to be cloned
		//- re clone for each attempt
		Spacing clone_spacing = (Spacing)spacing.clone();
		GenericList try_overflow = new GenericList();
		//at_top_of_page is only true if this span none area is at the top of the page.
		at_top_of_page = sra_number == 0;
		FormattingResult interim = layoutEachColumn(rc, stack, avail_this_attempt, cloned_blocks, clone_spacing, try_overflow, at_top_of_page, sra_number);
		SpanReferenceArea try_sra = interim.sra;
		//remove the trial span area again, so the next attempt starts from the same state
		main_ref_area.remove_last();
		if ((GenericList.empty(try_overflow) == true) && (interim.keep_with_next_blocks_count <= 0))
		{
			//everything fitted - this depth becomes the new upper bound
			data.av_max = avail_this_attempt;
			if(record_this_attempt == true)
			{
				if(attempts != null)
				{
					RearrangeAttempt att = new RearrangeAttempt(avail_this_attempt);
					if(interim != null)
					{
						if(interim.sra != null)
						{
							att.left_col_is_smaller = interim.sra.getColumnsAreUnbalanced();
						}
					}
					attempts.push_back(att);
				}
			}
		}
		else
		{
			//overflow - this depth becomes the new lower bound
			data.av_min = avail_this_attempt;
		}
		return cloned_blocks;
	}

	private FormattingResult positionSpanNone_Rearrange(RenderingContext rc, AreaStack stack, GenericList blocks, Spacing spacing, GenericList overflow, boolean is_last_sra, boolean at_top_of_page, int sra_number)
	{
		SubRegion main_ref_area = stack.getSubRegion();
		int available_b_p_d_100 = main_ref_area.allocation_block_progression_dimension - main_ref_area.cumulative_block_progression_dimension;
		//note: if the blocks contain breaks, the positionings are not
		//rearranged, as the user intends for there to be a break.
		ContainsChildrenWithBreaksVisitor vis = new ContainsChildrenWithBreaksVisitor(true, true, at_top_of_page);
		blocks.accept(vis);
		if (vis.getResult() == true)
		{
			FormattingResult formatting_result_nr = layoutEachColumn(rc, stack, available_b_p_d_100, blocks, spacing, overflow, at_top_of_page, sra_number);
			return formatting_result_nr;
		}
		GenericList attempts = new GenericList();
		// Both methods share the attempts list, so a balanced fit found by method 0 is still seen
		// after method 1.
		int max_attempts = 30;
		int min_delta = 6000;
		boolean found_balanced = false;
		//two different bracketing methods
		for(int method = 0; method < 2; method++)
		{
			int avail_this_attempt = available_b_p_d_100;
			AttemptData data = new AttemptData();
			int avail_last_attempt = 0;
			data.av_min = 0;
			data.av_max = available_b_p_d_100;
			for(int attempt = 0; attempt < max_attempts; attempt++)
			{
				//method 0 bisects the range, method 1 steps down from the top by a fixed divisor
				if(method == 0)
				{
					// Example: a bracket of 0..60000 tries 30000.
					avail_this_attempt =(data.av_min +( (data.av_max - data.av_min)/2));
				}
				else //method == 1
				{
					float divisor = (float)1.3;
					if ((data.av_max - data.av_min) > 3*(min_delta))
					{
						// Example: a bracket of 0..60000 is wider than 18000, so it tries 0 +
						// 60000 / 1.3 = 46153. Narrower brackets fall back to halving.
						avail_this_attempt = (data.av_min + (int)( (float)(data.av_max - data.av_min) / divisor));
					}
					else
					{
						avail_this_attempt = (data.av_min +( (data.av_max - data.av_min)/2));
					}
				}
				//stop when the step becomes too small or the depth too shallow
				if (Math.abs(avail_this_attempt - avail_last_attempt) < min_delta)
				{
					break;
				}
				if (avail_this_attempt < 12000)
				{
					break;
				}
				positionSpanNone_Rearrange_OneAttempt(rc, stack, blocks, spacing, overflow, is_last_sra, at_top_of_page, sra_number, avail_this_attempt, main_ref_area, data, attempts, true);
				avail_last_attempt = avail_this_attempt;
			}
			Iterator attemptitr = attempts.iterator();
			while(attemptitr.hasNext())
			{
				RearrangeAttempt attempt = (RearrangeAttempt)attemptitr.next();
				if(attempt.left_col_is_smaller == false)
				{
					found_balanced = true;
				}
			}
		}
		if (found_balanced == false)
		{
			//no balanced attempt was found - try depths at the top edges of the blocks
			FORegion region = stack.getRegion();
			int col_count = 1;
			if (region != null)
			{
				col_count = region.getColumnCount();
			}
			AttemptData data = new AttemptData();
			data.av_min = 0;
			data.av_max = available_b_p_d_100;
			// Integer.MAX_VALUE lets one column take every block, so the clones get their unbroken
			// top-edge offsets. This measuring run is not recorded, and its bracket data is not
			// used afterwards.
			GenericList cloned_blocks = positionSpanNone_Rearrange_OneAttempt(rc, stack, blocks, spacing, overflow, is_last_sra, at_top_of_page, sra_number, Integer.MAX_VALUE, main_ref_area, data, null, false);
			if (GenericList.empty(cloned_blocks) == false)
			{
				int height_of_all_blocks = 0;
				Iterator blockitr = cloned_blocks.iterator();
				while(blockitr.hasNext())
				{
					ObjectWithAttributes block = (ObjectWithAttributes)blockitr.next();
					height_of_all_blocks += block.content_block_progression_dimension;
				}
				// Skips the edge search when the blocks can't fit in the columns plus one more
				// free depth's worth.
				if (height_of_all_blocks < (available_b_p_d_100 * (col_count + 1)))
				{
					//list of allocation offset top edge values of candidate blocks
					GenericList heights = new GenericList();
					blockitr = cloned_blocks.iterator();
					while(blockitr.hasNext())
					{
						ObjectWithAttributes block = (ObjectWithAttributes)blockitr.next();
						int start = block.allocation_offset_top_edge;
						// Candidate depths are block top edges deeper than half the free depth.
						// Example: with 60000 free and 2 columns, edges in (30000, 180000] are
						// tried, so a column break can fall exactly on a block boundary.
						if ((start > (available_b_p_d_100 / 2)) && (start <= (available_b_p_d_100 * (col_count + 1))))
						{
							heights.push_back(start);
						}
					}
					for(int i = 0; i < GenericList.size(heights); i++)
					{
						int height = heights.getInt(i);
						positionSpanNone_Rearrange_OneAttempt(rc, stack, blocks, spacing, overflow, is_last_sra, at_top_of_page, sra_number, height, main_ref_area, data, attempts, true);
					}
				}
			}
		}
		if (GenericList.empty(attempts) == true)
		{
			// With no fitting depth, the first span on the page is laid out at full depth and may
			// overflow.
			if (sra_number == 0)
			{
				FormattingResult sub_result = layoutEachColumn(rc, stack, available_b_p_d_100, blocks, spacing, overflow, at_top_of_page, sra_number);
				SpanReferenceArea sra = sub_result.sra;

				return sub_result;
			}
			else
			{
				GenericList working_set = clone(blocks);
				Spacing clone_spacing = (Spacing)spacing.clone();
				GenericList try_overflow = new GenericList();
				//at_top_of_page is only true if this span none area is at the top of the page.
				at_top_of_page = sra_number == 0;
				FormattingResult interim = layoutEachColumn(rc, stack, available_b_p_d_100, working_set, clone_spacing, try_overflow, at_top_of_page, sra_number);
				main_ref_area.remove_last();
				// A pending keep-with-next here means the whole set moves to the next page. All
				// blocks go to overflow, and the caller's list is emptied.
				if (interim.keep_with_next_blocks_count > 0)
				{
					//bail out
					overflow.add_range(blocks);
					blocks.clear(); //put stuff back
					interim.overflow = true;
					return interim;
				}
				else
				{
					FormattingResult sub_result = layoutEachColumn(rc, stack, available_b_p_d_100, blocks, spacing, overflow, at_top_of_page, sra_number);
					SpanReferenceArea sra = sub_result.sra;
					return sub_result;
				}
			}
		}
		//pick the smallest successful depth, preferring attempts with balanced columns
		int best_avail_all = available_b_p_d_100;
		int best_avail_balanced = available_b_p_d_100;
		boolean found_balanced_cols = false;

		Iterator attemptitr = attempts.iterator();

		while(attemptitr.hasNext())
		{
			RearrangeAttempt attempt = (RearrangeAttempt)attemptitr.next();
			if(attempt.left_col_is_smaller == false) //not unbalanced
			{
				found_balanced_cols = true;
				best_avail_balanced = Math.min(best_avail_balanced, attempt.depth);
			}
			best_avail_all = Math.min(best_avail_all, attempt.depth);
		}
		if (found_balanced_cols == true)
		{
			best_avail_all = best_avail_balanced;
		}
		FormattingResult final_result = layoutEachColumn(rc, stack, best_avail_all, blocks, spacing, overflow, at_top_of_page, sra_number);
		return final_result;
	}

	/**
	 * Clones each block individually so trial layouts leave the caller's blocks and their
	 * positions untouched.
	 */
	private GenericList clone(GenericList blocks)
	{
		GenericList working_set = new GenericList();
		Iterator blockitr = blocks.iterator();
		while (blockitr.hasNext())
		{
			BlockLevelNode block = (BlockLevelNode)blockitr.next();
			BlockOrInlineLevelNode cloned = (BlockLevelNode)block.clone();
			working_set.push_back(cloned);
		}
		return working_set;
	}

	/**
	 * Fills columns left to right; the overflow from column n becomes the input of column n + 1.
	 */
	private FormattingResult layoutEachColumn(RenderingContext rc, AreaStack stack, int available_b_p_d, GenericList blocks, Spacing spacing, GenericList overflow, boolean at_top_of_page, int sra_number)
	{
		FORegion region = stack.getRegion();
		SubRegion mra = stack.getSubRegion();
		SpanReferenceArea_None sra = _helper.createSRA_None(rc, stack);
		_helper.positionSRA(rc, stack, sra);
		stack.push(sra);
		int cols = region.getColumnCount();
		GenericList blocks_for_column = new GenericList(blocks);
		FormattingResult formatting_result = new FormattingResult();
		int max_keep_with_next_count = 0;
		for (int current_column_number = 0; current_column_number < cols; current_column_number++)
		{
			GenericList single_col_overflow = new GenericList();
			NormalFlowReferenceArea nra = _helper.createNRA_MultiColumn(rc, stack, current_column_number, true);
			stack.push(nra);
			//determines the at_top_of_column variable
			boolean at_top_of_column = true;
			FormattingResult result_of_column_format = _subformatter.FormatScoreCutImpl(rc, region, stack, blocks_for_column, available_b_p_d, spacing, single_col_overflow, true, true, at_top_of_page, at_top_of_column, sra_number, current_column_number, false);
			max_keep_with_next_count = Math.max(max_keep_with_next_count, result_of_column_format.keep_with_next_blocks_count);
			stack.pop();
			// This column took all remaining blocks, so later columns stay empty.
			if (GenericList.empty(single_col_overflow) == true)
			{
				formatting_result.terminating_break_type = result_of_column_format.terminating_break_type;
				formatting_result.keep_with_next_blocks_count = result_of_column_format.keep_with_next_blocks_count;
				break;
			}
			else if ((result_of_column_format.terminating_break_type == 5 || result_of_column_format.terminating_break_type == 4) || (result_of_column_format.terminating_break_type == 2 || result_of_column_format.terminating_break_type == 3))
			{
				overflow.add_range(single_col_overflow);
				formatting_result.terminating_break_type = result_of_column_format.terminating_break_type;
				formatting_result.keep_with_next_blocks_count = result_of_column_format.keep_with_next_blocks_count;
				break;
			}
			else if (current_column_number + 1 >= cols)
			{
				overflow.add_range(single_col_overflow);
				formatting_result.terminating_break_type = result_of_column_format.terminating_break_type;
				formatting_result.keep_with_next_blocks_count = result_of_column_format.keep_with_next_blocks_count;
				break;
			}
			//continue with the overflow in the next column
			blocks_for_column.clear();
			blocks_for_column.add_range(single_col_overflow);
		}
		stack.pop();
		formatting_result.sra = sra;
		// The returned keep-with-next count is the maximum over all columns. It replaces the value
		// copied from the column that stopped the loop.
		formatting_result.keep_with_next_blocks_count = max_keep_with_next_count;
		return formatting_result;
	}

	/**
	 * Pulls blocks back off the page into the front of overflow when keeps tie the page's trailing
	 * blocks to what overflowed. It needs a non-empty overflow and at least two span areas, and
	 * returns true only if something moved.
	 */
	private boolean removeKeptSpanReferenceAreas(RenderingContext rc, MainReferenceArea main_ref_area, GenericList overflow)
	{
		if (GenericList.empty(overflow) == true)
		{
			return false; //do nothing unless an overflow is present.
		}
		if (main_ref_area.size() < 2)
		{
			return false;
		}
		// Flattens into page order (span areas, then their normal-flow areas, then positioned
		// blocks), each entry remembering its owners so the block can be removed later.
		GenericList all_top_level_blocks = new GenericList();
		Iterator sraitr = main_ref_area.iterator();
		while (sraitr.hasNext())
		{
			SpanReferenceArea sra = (SpanReferenceArea)sraitr.next();
			if (sra.empty() == false)
			{
				Iterator nraitr = sra.iterator();
				while (nraitr.hasNext())
				{
					NormalFlowReferenceArea nra = (NormalFlowReferenceArea)nraitr.next();
					GenericList blocks_in_nra = new GenericList();
					nra.getPositionedBlocks(blocks_in_nra);
					if (GenericList.empty(blocks_in_nra) == false)
					{
						Iterator blockitr = blocks_in_nra.iterator();
						while (blockitr.hasNext())
						{
							BlockLevelNode block = (BlockLevelNode)blockitr.next();
							//create linked list structure that will hold the links
							LinkStructure ls = new LinkStructure();
							ls.block = block; ls.nra = nra; ls.sra = sra;
							//add linked list structure to list
							all_top_level_blocks.push_back(ls);
						}
					}
				}
			}
		}
		//if there are zero blocks on this page, return.
		if (GenericList.empty(all_top_level_blocks) == true)
		{
			return false;
		}
		GenericList blocks_to_drop = new GenericList();
		// Walks backwards from the last block on the page. The chain stops at the first block that
		// has neither its own keep-with-next nor a keep-with-prev on the block after it.
		for (int i = all_top_level_blocks.size() - 1; i >= 0; i--)
		{
			LinkStructure ls = (LinkStructure)all_top_level_blocks.getAt(i);
			if (i == all_top_level_blocks.size() - 1)
			{
				//the last block on the page is dropped if it is kept with the next block,
				//or if the first block of the overflow is kept with the previous block
				if (ls.block.getHasKeepWithNextWithinPageOrColumn())
				{
					blocks_to_drop.push_back(ls);
				}
				else
				{
					ObjectWithAttributes first_in_overflow = (ObjectWithAttributes)overflow.first();
					if (first_in_overflow == null)
					{
						return false;
					}
					else
					{
						if (first_in_overflow.getHasKeepWithPrevWithinPageOrColumn())
						{
							blocks_to_drop.push_back(ls);
						}
						else
						{
							//no keep, take no action
							return false;
						}
					}
				}
			}
			else
			{
				//earlier blocks are dropped as long as the keep chain continues
				if (ls.block.getHasKeepWithNextWithinPageOrColumn())
				{
					ls.keep_with_next = true;
					//drop the current block.
					blocks_to_drop.push_back(ls);
				}
				else
				{
					//check if the following element was keep with prev, if not - stop, if it was - drop this one as well.
					LinkStructure ls_prior = (LinkStructure)all_top_level_blocks.getAt(i + 1);
					if (ls_prior.block.getHasKeepWithPrevWithinPageOrColumn())
					{
						ls_prior.keep_with_prev = true;
						blocks_to_drop.push_back(ls);
					}
					else
					{
						break;
					}
				}
			}
		}
		if (GenericList.size(blocks_to_drop) == GenericList.size(all_top_level_blocks))
		{
			//all would be dropped, so, return without dropping anything.
			return false;
		}
		//walk through the list of linked structures
		boolean moved_to_overflow = false;
		// blocks_to_drop holds blocks in reverse page order, so push_front puts them back in page
		// order. Example: the page ends X, Y, Z and Y and Z are dropped; Z is pushed first, then
		// Y, giving overflow Y, Z, then the old first overflow block.
		Iterator lsitr = blocks_to_drop.iterator();
		while (lsitr.hasNext())
		{
			LinkStructure ls = (LinkStructure)lsitr.next();
			ls.nra.removePositionedBlock(ls.block);
			overflow.push_front(ls.block);
			moved_to_overflow = true;
		}
		return moved_to_overflow;
	}
}
