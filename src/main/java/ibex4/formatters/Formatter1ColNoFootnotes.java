/*
 * Formats blocks into one column for a region's main, before-float or footnote reference area, or
 * its extension regions. Each public entry pushes its target area, and formatWithSubregionOnStack
 * adds a new span and normal-flow area before calling FormatScoreCutImpl. That method lays out the
 * blocks and, when asked, generates break solutions into m_solution_set, picks the best and
 * optionally cuts there, sending the rest to overflow. Every push is popped in reverse before
 * returning. m_solution_set is not cleared here and outlives each call; Formatter1ColFootnotes
 * reads and clears it through getSolutionSet.
 */
package ibex4.formatters;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.layout.Solution;
import ibex4.layout.SolutionSet;
import ibex4.layout.Spacing;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.ExtensionRegion;
import ibex4.regions.FORegion;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.renderer.RenderingContext;

/**
 * Formats blocks into a single column without footnotes: the main reference area, the before-float
 * reference area, the footnote reference area and the extension regions.
 */

public class Formatter1ColNoFootnotes 
{
	
	// the "master" page region height
	protected int _master_region_b_p_d;
	
	// the helper class
	protected FormatHelper m_helper;

	// solution set! for moving between formatters?
	private SolutionSet m_solution_set=new SolutionSet();


	public Formatter1ColNoFootnotes(int master_region_b_p_d)
	{
		_master_region_b_p_d=master_region_b_p_d;
		m_helper = new FormatHelper();
	}
	
	/**
	 * Returns the live set, so callers see and change the solutions this formatter generates.
	 */
	public SolutionSet getSolutionSet()
	{
		return m_solution_set;
	}

	
	/**
	 * Of the three area entry points, only this one generates solutions and cuts; it returns the
	 * layout result.
	 */
	public FormattingResult formatMainReferenceArea(RenderingContext rc_this_page,
			FORegion region, AreaStack areas,
			GenericList no_remove_blocks,
			int available_b_p_d, Spacing spacing, GenericList overflow,int current_column_number
			)
	{
		areas.push(region.getMainReferenceArea());
		boolean at_top_of_page=true;
		boolean at_top_of_column=true;
		int sra_number=0;

		FormattingResult res = this.formatWithSubregionOnStack(
				rc_this_page,
				region,
				areas,
				no_remove_blocks,
				available_b_p_d,
				spacing,
				overflow,
				true,
				at_top_of_page,
				at_top_of_column,
				sra_number,
				current_column_number,false);
		areas.pop();
		return res;

	}
	
	/**
	 * Solutions are off, so the blocks are laid out without cutting and the result is discarded.
	 */
	public void formatBeforeFloatReferenceArea(RenderingContext rc_this_page,
			FORegion region, AreaStack areas,
			GenericList no_remove_blocks,
			int availableInBlockProgressionDimension, Spacing spacing,
			GenericList oVerflow,int current_column_number)
	{
		areas.push(region.getBeforeFloatReferenceArea());
		boolean at_top_of_page=true;
		boolean at_top_of_column=true;
		int sra_number=0;

		// code-sharing!
		this.formatWithSubregionOnStack(
				rc_this_page,
				region,
				areas,
				no_remove_blocks,
				availableInBlockProgressionDimension,
				spacing,
				oVerflow,
				false,
				at_top_of_page,
				at_top_of_column,
				sra_number,
				current_column_number,
				false);
		areas.pop();

	}
	
	
	/**
	 * The footnote area is always treated as column 0.
	 */
	public void formatFootnoteReferenceArea(RenderingContext rc_this_page,
			FORegion region, AreaStack areas,
			GenericList no_remove_blocks,
			int availableInBlockProgressionDimension,
			Spacing spacing, GenericList oVerflow)
	{
		areas.push(region.getFootnoteReferenceArea());
		boolean at_top_of_page=true;
		boolean at_top_of_column=true;
		int sra_number=0;
		int current_column_number=0;

		// don't work out which column we're in; just treat this as "first" column of one.
		this.formatWithSubregionOnStack(
				rc_this_page,
				region,
				areas,
				no_remove_blocks,
				availableInBlockProgressionDimension,
				spacing,
				oVerflow,
				false,
				at_top_of_page,
				at_top_of_column,
				sra_number,
				current_column_number,
				false
				);
		areas.pop();

	}
	
	

	/**
	 * The caller must already have pushed the target area; the span and normal-flow areas are
	 * added on top and removed again before returning.
	 */
	private FormattingResult formatWithSubregionOnStack(
			RenderingContext rc_this_page,
			FORegion region,
			AreaStack areas,
			GenericList no_remove_blocks,
			int available_b_p_d,
			Spacing spacing,
			GenericList overflow,
			boolean do_solutions,
			boolean at_top_of_page,
			boolean at_top_of_column,
			int segment_number,
			int column_number,
			boolean ignore_keeps
		)
	{
		SpanReferenceArea sra = m_helper.createSRA_All(rc_this_page,areas);
		areas.push(sra);
		// this is never re-used.
		NormalFlowReferenceArea nra=m_helper.createNRA(rc_this_page,areas,0);
		areas.push(nra);
		
		FormattingResult result = this.FormatScoreCut(rc_this_page,
				region,
				areas, 
				no_remove_blocks,
				available_b_p_d,
				spacing,
				overflow,
				do_solutions,
				at_top_of_page,
				at_top_of_column,
				segment_number,
				column_number,
				false);
		// Pops normal-flow, then span, leaving the stack as the caller gave it.
		areas.pop();
		areas.pop();
		
		return result;
	}

	
	/**
	 * Cutting variant: after picking the best solution it trims and splits the blocks.
	 */
	public FormattingResult FormatScoreCut(RenderingContext rc_this_page,
			FORegion working_region, 
			AreaStack areas,
			GenericList no_remove_blocks,
			int available_b_p_d,
			Spacing spacing,
			GenericList overflow,
			boolean do_solutions,
			boolean at_top_of_page,
			boolean at_top_of_column,
			int segment_number,
			int current_column_number, boolean ignore_keeps
			) 
	{
		return FormatScoreCutImpl(rc_this_page,
				working_region, 
				areas,
				no_remove_blocks,
				available_b_p_d,
				spacing,
				overflow,
				do_solutions,
				true, // do cut
				at_top_of_page,
				at_top_of_column,
				segment_number,
				current_column_number,
				ignore_keeps);
	
	}
			
			

	/**
	 * Generates solutions and picks a best, but leaves the blocks uncut so a caller can regenerate
	 * solutions with other space limits.
	 */
	public FormattingResult FormatScoreNocut(RenderingContext rc_this_page,
			FORegion working_region, 
			AreaStack areas,
			GenericList no_remove_blocks,
			int available_b_p_d,
			Spacing spacing,
			GenericList overflow,
			boolean do_solutions,
			boolean at_top_of_page,
			boolean at_top_of_column,
			int segment_number,
			int current_column_number
			) 
	{
		return FormatScoreCutImpl(rc_this_page,
				working_region, 
				areas,
				no_remove_blocks,
				available_b_p_d,
				spacing,
				overflow,
				do_solutions,
				false, // no cut
				at_top_of_page,
				at_top_of_column,
				segment_number,
				current_column_number,
				false
				);
	}
	
	
	
	public FormattingResult FormatScoreCutImpl(RenderingContext rc_this_page,
		FORegion region, 
		AreaStack areas,
		GenericList others,
		int available_b_p_d,
		Spacing spacing,
		GenericList overflow,
		boolean do_solutions,
		boolean do_cut,
		boolean at_top_of_page,
		boolean at_top_of_column,
		int segment_number,
		int current_column_number,
		boolean ignore_keeps
		) 
	{
		// Layout always happens; solutions and cutting are optional steps after it.
		FormattingResult result_of_layout = m_helper.step1_format(rc_this_page,areas,others,available_b_p_d,spacing,segment_number,current_column_number);
		if(do_solutions)
		{
			// Appends to m_solution_set, which is not cleared before this call.
			m_helper.Step2_GenerateSolutions(rc_this_page,areas,available_b_p_d,m_solution_set,at_top_of_page,at_top_of_column,current_column_number,ignore_keeps);
			Solution best = m_helper.chooseBestSolutionInTree(rc_this_page,_master_region_b_p_d,region,m_solution_set,result_of_layout,true);
			if(do_cut)
			{
				// Trims the solution before splitting; splitting moves the content after the break
				// into overflow.
				m_helper.trim(best);
				m_helper.splitAtBestSolution(rc_this_page,areas,overflow,best,others,current_column_number);
				// Reports the solution's lowest break type and keep-with-next count to the caller.
				result_of_layout.terminating_break_type=best.getLowestBreakType();
				result_of_layout.keep_with_next_blocks_count=best.keep_with_next_blocks_count;
			}
		}
		return result_of_layout;
	}

	
	/**
	 * Removes the stack's top, formats the start and then the end extension region, skipping any
	 * that is null, and restores the removed top.
	 */
	public void formatExtensionReferenceAreas(RenderingContext rc_this_page,FORegion region, 
		AreaStack areas,
		GenericList others,
		int available_b_p_d,
		Spacing spacing,
		GenericList overflow)
	{

		// view the extensions here...
		ObjectWithAttributes top=areas.pop(); // old SRC, disregard this.
		
		ExtensionRegion extension_region_start=region.getExtensionRegionStart();
		ExtensionRegion extension_region_end =region.getExtensionRegionEnd();
		
		boolean at_top_of_page=true;
		boolean at_top_of_column=true;
		int segment_number=0;
		int current_column_number=0;
		
		if(null!=extension_region_start)
		{
			// Each extension region is pushed with its own main area, so each is laid out against
			// its own areas and not the parent region's.
			areas.push(extension_region_start);
			areas.push(extension_region_start.getMainReferenceArea());
			this.formatWithSubregionOnStack(rc_this_page,
					extension_region_start,
					areas,
					others,
					available_b_p_d,
					spacing,
					overflow,
					false,
					at_top_of_page,
					at_top_of_column,
					segment_number,
					current_column_number,
					false
					);
			areas.pop();
			areas.pop();
		}
		if(null!=extension_region_end)
		{
			areas.push(extension_region_end);
			areas.push(extension_region_end.getMainReferenceArea());
			this.formatWithSubregionOnStack(rc_this_page,
					extension_region_end,
					areas,
					others,
					available_b_p_d,
					spacing,
					overflow,
					false,
					at_top_of_page,
					at_top_of_column,
					segment_number,
					current_column_number,
					false
					);
			areas.pop();
			areas.pop();
		}
	
		
		
		// replace top value we started with.
		areas.push(top);

	}


}
