/*
 * Chooses and runs a formatter for a region and helps split table cells at a region's end.
 * layout_region first formats before-floats at the region top, shrinking the main reference area
 * when they all fit. It then picks one of four formatters by column count and by whether the page
 * sequence has footnotes, and stores the result on the rendering context. Limited regions bypass
 * both steps. splitCell builds a solution tree for a cell against the remaining space, either
 * accepting the cell whole or collecting partial solutions from the cell itself.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formatters.Formatter1ColFootnotes;
import ibex4.formatters.Formatter1ColNoFootnotes;
import ibex4.formatters.Formatter2ColFootnotes;
import ibex4.formatters.Formatter2ColNoFootnotes;
import ibex4.formatters.FormattingResult;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.interfaces.IVisitable;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.BeforeFloatReferenceArea;
import ibex4.regions.FORegion;
import ibex4.regions.MainReferenceArea;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.Visibility;
import ibex4.visitors.PageOrColumnBreakFindingVisitorExcludeTopLevel;

public class PositionAndSplitHelper {
	
	public void layout_region(AreaStack stack, GenericList overflow,
			RenderingContext rc, GenericList blocks, Spacing spacing,
			GenericList pendingFootnotesGoHere,
			boolean data_is_complete)
	{   
		FormattingResult result = null;
		FORegion region           = stack.getRegion();
		// Blocks are measured against the region's content height, while each formatter is built
		// from its allocation height.
		int available_b_p_d      = region.content_block_progression_dimension;

		// A limited region is formatted as one column without footnotes or before-floats and
		// returns early, so no formatting result is stored for it.
		if(region.getIsLimited())
		{
			Formatter1ColNoFootnotes formatter = new Formatter1ColNoFootnotes(region.allocation_block_progression_dimension);
			int current_column_number = 0;
			formatter.formatMainReferenceArea(rc, region, stack, blocks, available_b_p_d, spacing, overflow, current_column_number);
			return;
		}

		positionBeforeFloats(rc,stack,region);//shrinks the main reference area by the height of the before-floats
	
		
		FOPageSequence ps = rc.getCurrentPageSequence();

		// One column uses a one-column formatter and any other count uses a two-column formatter;
		// the footnote variant is chosen only if the page sequence contains footnotes.
		if(region.getColumnCount()==1)
		{
			if(ps.getContainsFootnotes())
			{
				Formatter1ColFootnotes formatter = new Formatter1ColFootnotes(region.allocation_block_progression_dimension);
				result = formatter.format(rc,region, stack,blocks, available_b_p_d, pendingFootnotesGoHere, spacing,overflow);
			}else{
					Formatter1ColNoFootnotes formatter = new Formatter1ColNoFootnotes(region.allocation_block_progression_dimension);
					int current_column_number = 0;
					result = formatter.formatMainReferenceArea(rc,region, stack,blocks, available_b_p_d, spacing,overflow,current_column_number);
				}
		}else{

			if(ps.getContainsFootnotes())
			{
				Formatter2ColFootnotes formatter = new Formatter2ColFootnotes(region.allocation_block_progression_dimension);
				result = formatter.format(rc,region, stack,blocks, available_b_p_d, spacing,overflow,pendingFootnotesGoHere);
			}else{
					Formatter2ColNoFootnotes formatter = new Formatter2ColNoFootnotes(region.allocation_block_progression_dimension);
					result = formatter.format(rc,region, stack,blocks, available_b_p_d, spacing,overflow);
				}
		}

		if(null!=result && !result.overflow && !data_is_complete && region.getColumnCount()==1) {}

		// Stored so later steps can read this layout's outcome through the rendering context.
		rc.setLastFormattingResult(result);
	}
	
	public void layout_footnotes(AreaStack stack, GenericList overflow,
			RenderingContext rc, GenericList blocks, Spacing spacing,
			GenericList pendingFootnotesGoHere,
			boolean data_is_complete)
	{
		FORegion region           = stack.getRegion();
		int available_b_p_d      = region.content_block_progression_dimension;
		// Footnotes are always formatted in one column, into the footnote reference area, with
		// their own overflow list.
		Formatter1ColNoFootnotes formatter = new Formatter1ColNoFootnotes(region.allocation_block_progression_dimension);

		formatter.formatFootnoteReferenceArea(rc,region, stack,blocks, available_b_p_d, spacing,overflow);
	}
	
	/**
	 * A block fits when space-before plus its height is within the available space, e.g. 2000 +
	 * 10000 <= 11000 fails. A limited region then falls back to the region's visibility.
	 */
	public static boolean blockFits(RenderingContext rc,FORegion region, int bpdOfBlock,int spaceBefore,int available)
    {
    	boolean fits = (spaceBefore+bpdOfBlock<=available);
    	if(!fits)
	   		if(region.getIsLimited())
	   		{
	   			//does this new area fit in the current aux/main regions?                      
	   			Visibility vis = region.getVisibility(rc);
            	fits = vis.visible;
        	}

    	return fits;
    }
    
	public static boolean spaceBeforeDoesNotFit(int spaceBefore, int available)
	{
	    // Strictly greater, so space-before exactly equal to the available space still counts as
	    // fitting.
	    return (spaceBefore>available);
	}
	
	public static boolean blockCrossesEndOfRegion()
    {
    	// Always returns true, so in splitCell every cell that does not fit goes to the
    	// partial-acceptance branch.
    	return true;
    }
	
	
	private void addSolutionsForAcceptingPartOfThisBlockToPageBreak(Solution sol,BlockLevelNode block,int remainingSpace)
    {
	    GetAreaContext gac=new GetAreaContext();
	    gac.setMps(remainingSpace);
    }
	
	/**
	 * Packs the remaining space and top-of-page flag into a context and lets the block add its own
	 * partial solutions to sol.
	 */
	private void addSolutionsForAcceptingPartOfThisBlock(RenderingContext rc,AreaStack stack,Solution sol,BlockLevelNode block,int remainingSpace,boolean atTopOfPage, int current_column_number)
    {
	    GetAreaContext gac=new GetAreaContext();
	    gac.setMps(remainingSpace);
	    gac.setAtTopOfPage(atTopOfPage);
	    block.getPartialSolutions(rc,stack,sol,gac,current_column_number);
	}
	
	/**
	 * Returns a tree holding at most one solution: the whole cell, the cell's partial solutions,
	 * or nothing when not even its space-before fits.
	 */
	public SolutionTree splitCell(RenderingContext rc,AreaStack stack,FORegion region,FOTableCell block,int remainingSpace,int current_column_number)									 
	{
	    SolutionTree tree = new SolutionTree();

	    // Both keep strengths are zero, so every solution built here has keep strength 0.
	    int keepWithNextStrength=0;
	    int nextBlockKeepWithPrevStrength=0;

	    boolean atTopOfPage=false;

	    Solution sol = null;

		int blockProgressionDimensionOfBlock = block.content_block_progression_dimension;
	    // If space-before alone exceeds the remaining space, an empty tree means the cell cannot
	    // start here.
	    if(spaceBeforeDoesNotFit(block.space_before,remainingSpace))
	    {
	        return tree;
	    }
	    
	    if(blockFits(rc,region,blockProgressionDimensionOfBlock,block.space_before,remainingSpace))
   		{
   			sol = new RegionSplittingSolution(null);
                // Breaks are searched as if not at the top of a page or column.
                int brk=containsChildrenWithPageOrColumnBreaks(rc,block,false,false);
                // A non-zero break result means the cell is split at its breaks. The solution is
                // kept only if the cell added at least one sub-solution.
                if(0!=brk) //if we have break opportunities, try them
                {
                   sol.keep_with_next_or_prev_strength = Math.max(keepWithNextStrength, nextBlockKeepWithPrevStrength);
                   addSolutionsForAcceptingPartOfThisBlock(rc, stack, sol, block, remainingSpace, atTopOfPage, current_column_number);
                   if(sol.getSubSolutionCount()>0)
                       tree.solutions.push_back(sol);
                }else{   //if not breakable, accept the whole block
                  // Whole acceptance records the cell's bottom, e.g. offset 40000 from the region
                  // plus height 15000 gives cumulative 55000.
                  sol.addFullyAcceptedBlock(block);
                  sol.keep_with_next_or_prev_strength = Math.max(keepWithNextStrength, nextBlockKeepWithPrevStrength);
                  sol.setCumulativeBPD((block.getCumulativeOffsetFromRegionV(stack) + blockProgressionDimensionOfBlock),block.getIsAbsolutelyPositioned());
                  tree.solutions.push_back(sol);
               }
		}
	    else if (blockCrossesEndOfRegion())
       	{
            //create an INCOMPLETE solution regardless of the keep_with_next/prev
            sol = new RegionSplittingSolution(null);
           	// The cell is offered the remaining space regardless of keeps. An empty partial result
           	// adds nothing to the tree.
           	addSolutionsForAcceptingPartOfThisBlock(rc,stack,sol,block,remainingSpace,atTopOfPage,current_column_number);
           	if(sol.getSubSolutionCount()>0)
           		tree.solutions.push_back(sol);
        }

	    return tree;
	} 
	
	private void positionBeforeFloats(RenderingContext rc,AreaStack existing_stack,FORegion region)
    {
    	//insert the beforefloats into the top of the region, if they fit.

	    AreaStack stack = new AreaStack(existing_stack,3);
	    // With no unpositioned floats there is nothing to place and the main reference area keeps
	    // its size.
	    GenericList floats = region.getUnpositionedBeforeFloats();
	    if(GenericList.empty(floats))  return;

	    GenericList overflow = new GenericList();
	    Formatter1ColNoFootnotes formatter = new Formatter1ColNoFootnotes(region.allocation_block_progression_dimension);

	    Spacing spacing = new Spacing(true);//used at top of column
	    // Floats are measured against the region's full allocation height, starting from
	    // top-of-column spacing in column 0.
	    int available_b_p_d = region.allocation_block_progression_dimension;
	    int current_column_number = 0;
	    formatter.formatBeforeFloatReferenceArea(rc,region, stack,floats, available_b_p_d, spacing, overflow, current_column_number);

	    // The main reference area is adjusted and the floats cleared only when every float fit;
	    // otherwise both stay as they were.
	    if(GenericList.empty(overflow))
	    {
	    	//shrink the main reference area by the height of the before-floats and move it down
	    	BeforeFloatReferenceArea before_float_ref_area = region.getBeforeFloatReferenceArea();
	    	if(null!=before_float_ref_area)
	    	{
	    		before_float_ref_area.recalculateOwnBlockProgressionDimension(rc);
            	if(before_float_ref_area.allocation_block_progression_dimension!=0)
            	{
            		MainReferenceArea mra = region.getMainReferenceArea();
            		if(null!=mra)
            		{
            			// Height and offset move together, e.g. a 600000 area with 80000 of floats
            			// becomes 520000 high, starting 80000 lower.
            			mra.allocation_block_progression_dimension -= before_float_ref_area.allocation_block_progression_dimension;
            			mra.content_block_progression_dimension -= before_float_ref_area.allocation_block_progression_dimension;

            			mra.allocation_offset_top_edge +=       before_float_ref_area.allocation_block_progression_dimension;//displace down
            		}
            	}
            }

	        floats.clear();//clear, so the floats are not positioned again
	    }
    }


	 /**
	  * Runs the break-finding visitor over the block and returns its break value; splitCell treats
	  * 0 as no break. A block that is not visitable is never visited, and the visitor's initial
	  * value is returned.
	  */
	 public static int containsChildrenWithPageOrColumnBreaks(RenderingContext rc,ObjectWithAttributes block,boolean at_top_of_page,boolean at_top_of_column)
	    {
	        final PageOrColumnBreakFindingVisitorExcludeTopLevel vis = new PageOrColumnBreakFindingVisitorExcludeTopLevel(block,at_top_of_page,at_top_of_column);
	        if(block instanceof IVisitable)
	        ((IVisitable)block).accept(vis);
	        return vis.getBreak();
	    }
}
