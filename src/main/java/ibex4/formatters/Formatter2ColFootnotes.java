package ibex4.formatters;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.SelectorPendingFromPreviousPage;
import ibex4.collections.SelectorPendingFromPreviousPageAndAnchorHasBeenRendered;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFootnote;
import ibex4.interfaces.IReadOnlyList;
import ibex4.interfaces.IVisitor;
import ibex4.layout.Solution;
import ibex4.layout.SolutionEvaluator;
import ibex4.layout.SolutionSet;
import ibex4.layout.Spacing;
import ibex4.regions.FORegion;
import ibex4.regions.FORegionBody;
import ibex4.regions.FootnoteReferenceArea;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.regions.SubRegion;
import ibex4.renderer.RenderingContext;
import ibex4.visitors.GetFootnoteIdsInsideMainReferenceArea;

import java.util.Iterator;

/*
* in this logic, unlike 1-col case, we try all the fit b_p_d values, and choose the best one and then format
* just once.

====================================================================

-- format method

-- formatToLongRegion returns a region with NO height restrictions, so all blocks can flow into one long region

-- everything that happens later uses this as a template for formatting to achieve the best result

-- for each count of footnotes to reserve space for, a temp region is built with the available-b-p-d reduced by
-- the height of those footnotes, the working set of blocks is formatted into it with Formatter2ColNoFootnotes,
-- and the possible solutions are generated

-- as before, evaluate them and choose the best to actually format to real region
*/
    
public class Formatter2ColFootnotes
{
    private SolutionEvaluator _solution_evaluator = new SolutionEvaluator();
    private int _master_region_height; // this is the height of the body region
    private FormatHelper _helper;
    private SolutionSet _solution_set = new SolutionSet();
    private Formatter1ColNoFootnotes _subformatter_1col; // used to do calculation of the long region
    private Formatter2ColNoFootnotes _subformatter_2col;  // used to do the calculations of balancing the columns
    private GenericList _working_set_blocks = null;
    
    /**
     * Both subformatters are built with the same body region height.
     */
    public Formatter2ColFootnotes(int master_region_height) 
    {
        _master_region_height = master_region_height;
        _helper = new FormatHelper();
    	_subformatter_1col = new Formatter1ColNoFootnotes(_master_region_height);
        _subformatter_2col = new Formatter2ColNoFootnotes(_master_region_height);        
    }
    
    //===============================================================================
    private FORegion formatToLongRegion(RenderingContext rc, AreaStack incoming_stack, FORegion region, GenericList blocks)
    {
    	// [1] make region but make its height very big, to allow all blocks to flow until all are formatted.
    	// [2] as in [1] made AreaStack from incoming stack, but using the newly making Region
		// [3] then create a SpanReferenceArea and a NormalFlowReferenceArea inside the new long Region

    	FORegion long_region = _helper.buildLongRegion(rc, region);

    	// make replacement for the real oncoming stack
    	AreaStack temp_stack = new AreaStack(incoming_stack, 2);
    	// The push order mirrors the area nesting: region, main area, span, then flow area. Each
    	// create call receives the stack built so far.
    	temp_stack.push(long_region).push(long_region.getMainReferenceArea());
    	SpanReferenceArea sra = (SpanReferenceArea)_helper.createSRA_All(rc, temp_stack);
    	temp_stack.push(sra);
    	NormalFlowReferenceArea nra = (NormalFlowReferenceArea)_helper.createNRA(rc, temp_stack, 0);
        temp_stack.push(nra);

        GenericList long_format_overflow = new GenericList();
        boolean at_top_of_page = true;
        boolean at_top_of_column = true;
        int sra_number = 0;
        int current_column_number = 0;
        // the long region also carries the real region's unpositioned footnotes
        GenericList unpositioned_footnotes = long_region.getUnpositionedFootnoteBlocks();
        unpositioned_footnotes.add_range(region.getUnpositionedFootnoteBlocks());
       	// All blocks are formatted against the long region's own very large height, so content
       	// does not stop early on height.
       	_subformatter_1col.FormatScoreNocut
       		(rc, long_region, temp_stack, blocks, long_region.allocation_block_progression_dimension, new Spacing(true), long_format_overflow, false,
       				at_top_of_page, at_top_of_column, sra_number, current_column_number);
       	
       	// The working set is taken after the long layout, so block offsets reflect that layout.
       	_working_set_blocks = makeWorkingSet(temp_stack, long_region, blocks);

       	GenericList pending_footnotes_go_here = new GenericList();
       	_helper.layoutFootnotesIfAny(rc, temp_stack, pending_footnotes_go_here, 0);
        GenericList fns = long_region.getUnpositionedFootnoteBlocks();
        
        GenericList footnoteIdsOnPriorPages = new GenericList();
        if (!GenericList.empty(fns)) {
            IReadOnlyList penders = fns.subset(new SelectorPendingFromPreviousPage());
            Iterator fnitr = penders.iterator();
            while (fnitr.hasNext()) {
                FOFootnote fn = (FOFootnote)fnitr.next();
                footnoteIdsOnPriorPages.push_back(fn.getFootnoteNumber());
            }
        }       

        return long_region;
    }
    
    private GenericList makeWorkingSet(AreaStack stack, FORegion long_region, GenericList blocks)
    {
    	GenericList blocks_in_working_set = new GenericList();
    	// Empty input yields an empty working set.
    	if (GenericList.empty(blocks))
    		return blocks_in_working_set;
    	
		NormalFlowReferenceArea top_level_parent = (NormalFlowReferenceArea)long_region.getMainReferenceArea().getSRA_first().getNFRA_first();
		  BlockLevelNode block;
		  GenericList blocks_rw = blocks;
		  Iterator blockitr = blocks_rw.iterator();
		  while (blockitr.hasNext())
          {
			  block = (BlockLevelNode)blockitr.next();
              // stop at the first block lying beyond the height of the long region
              if (block.getCumulativeOffsetFromRegionV(null) >= long_region.allocation_block_progression_dimension)
            	  break;
              // Clones keep the caller's blocks untouched. Each clone is reparented to the first
              // flow area of the long region.
              BlockLevelNode clone = (BlockLevelNode)block.clone();
              clone.setParent(top_level_parent);
              blocks_in_working_set.push_back(clone);
          }  
      
        return blocks_in_working_set;
    }
    
    // generates solutions for every NormalFlowReferenceArea of every span in the stack's main reference area
    private void calculateSolutions(RenderingContext rc, AreaStack stack, int attempt_available_b_p_d, SolutionSet attempt_solutions, int current_column_number)
    {
    	stack.getRegion();
    	SubRegion main_ref_area = stack.getSubRegion();
    	
        boolean at_top_of_page = true;
        Iterator spanitr = main_ref_area.iterator();
        while (spanitr.hasNext())
        {
            SpanReferenceArea span = (SpanReferenceArea)spanitr.next();
            // At-top-of-column is true only for the first flow area in each span.
            boolean at_top_of_column = true;
            stack.push(span);

            Iterator nraitr = span.iterator();
            while (nraitr.hasNext())
            {
                NormalFlowReferenceArea nra = (NormalFlowReferenceArea)nraitr.next();
                stack.push(nra);
                _helper.Step2_GenerateSolutions // need pass whole stack, eg flow_forme to child SRAs inside NFRA
                (rc, stack, attempt_available_b_p_d, attempt_solutions, at_top_of_page, at_top_of_column, current_column_number, false);
                stack.pop();

                // At-top-of-page holds only for the very first flow area of the whole main area.
                at_top_of_page = false;
                at_top_of_column = false;
            }

            stack.pop();
        }
    }
    
        
	//===============================================================================
	// called to format "real" content from parent Formatter
  	public FormattingResult format(RenderingContext rc, FORegion region, AreaStack incoming_stack, GenericList blocks,
  			int available_b_p_d, Spacing spacing, GenericList overflow,
  			GenericList pending_footnotes_go_here)
    {              
  		FORegion long_region = formatToLongRegion(rc, incoming_stack, region, blocks);
  		// The final format works on a copy of the caller's spacing.
  		Spacing sp = (Spacing)spacing.clone();

  		GenericList possibles = new GenericList();
  		
  		GenericList unpositioned_footnotes = long_region.getUnpositionedFootnoteBlocks();
				
		GenericList footnote_ids_on_prior_pages = new GenericList();
        if (!GenericList.empty(unpositioned_footnotes))
        {
            // Only footnotes carried from an earlier page whose anchor has already been rendered
            // are collected here.
            IReadOnlyList penders = (unpositioned_footnotes.subset(new SelectorPendingFromPreviousPageAndAnchorHasBeenRendered()));
            Iterator fnitr = penders.iterator();
            while (fnitr.hasNext())
            {
                FOFootnote fn = (FOFootnote)fnitr.next();
                footnote_ids_on_prior_pages.push_back(fn.getFootnoteNumber());
            }
        } 				

  		// count_footnotes_attempted is how many of the unpositioned_footnotes, to reserve space for at footer
  		for (int count_footnotes_attempted = 0; count_footnotes_attempted <= GenericList.size(unpositioned_footnotes); count_footnotes_attempted++)
  		{
  			int height_of_n_footnotes = long_region.getHeightOfFootnotes(count_footnotes_attempted);
  			// The main area shrinks by the height of the first n footnotes. For example, 600000
  			// available minus 90000 for two footnotes leaves 510000 for the columns.
  			int attempt_available_b_p_d = region.allocation_block_progression_dimension - height_of_n_footnotes;

  			// Each attempt gets fresh clones of the working set, so layout done in one attempt
  			// does not leak into the next.
  			GenericList attempt_working_set = makeWorkingSet(incoming_stack, long_region, _working_set_blocks);

  			// attempt the layout, generate solutions. 
  			FORegion temp_region = new FORegionBody(rc, "working-set", 4, region.getColumnCount());
  			temp_region.setParent(region.getParent()).setAreaFieldsAndColorsFrom(region, false, true);
  			temp_region.constructChildAreas(rc);
  	 	    temp_region.getUnpositionedFootnoteBlocks().add_range(region.getUnpositionedFootnoteBlocks());
  			MainReferenceArea temp_mra  = (MainReferenceArea)temp_region.getMainReferenceArea();
  			
  			temp_mra.setAreaFieldsAndColorsFrom(region.getMainReferenceArea(), false, true);
  			// Only the main reference area is shrunk. The region keeps its full size, and the
  			// difference is the space held back for footnotes.
  			temp_mra.allocation_block_progression_dimension = attempt_available_b_p_d; 
  		
  			// clone the incoming stack, change its last element to point to this newly-attempted region
  			AreaStack temp_stack = new AreaStack(incoming_stack, 2, temp_region);

  			GenericList attempt_overflow = new GenericList();
  			_subformatter_2col.format(rc, temp_region, temp_stack, attempt_working_set, attempt_available_b_p_d, new Spacing(true), attempt_overflow);

  			// remember that the overflow here is taken as discardable and just ignored.
  			
  			// attempt to find a perfect solution
  			SolutionSet attempt_solutions = new SolutionSet();

  			// The main reference area must be on top for calculateSolutions to read it as the
  			// sub-region. The pop afterwards restores the stack to region level.
  			temp_stack.push(temp_region.getMainReferenceArea());

  			int current_column_number = 0;
  			calculateSolutions(rc, temp_stack, attempt_available_b_p_d, attempt_solutions, current_column_number);
  			temp_stack.pop();

  			// A null result means this footnote count gave no usable layout, so it is left out of
  			// possibles.
  			Solution best_with_fns = _solution_evaluator.chooseBest(rc, _master_region_height, temp_region, attempt_solutions, true);

  			GenericList footnote_ids_contained_in_formatted_rgn = new GenericList();
  			
  			GenericList anchors_in_region = new GenericList();

  			if (best_with_fns != null)
  			{
				      // ok, we have a solution, so remember how many we attempted, and
	                  // how many we fitted in the region which got that net result
    	            footnote_ids_contained_in_formatted_rgn.add_range(footnote_ids_on_prior_pages);  

  				// get list of footnote anchors placed in the main_ra

					  IVisitor vis = new GetFootnoteIdsInsideMainReferenceArea(rc, temp_mra, footnote_ids_contained_in_formatted_rgn);
        			  // The visitor appends the ids of anchors found in the attempted main area to
        			  // the same list.
        			  temp_mra.accept(vis);
					
        			  best_with_fns.footnotes_attempted = count_footnotes_attempted;
  					
  					Attempt attempt = new Attempt();
					attempt.solution = best_with_fns;
					attempt.footnotes_attempted = count_footnotes_attempted;
					attempt.available_b_p_d = attempt_available_b_p_d;
        			// The attempt is scored from the footnote ids found in the region against the
        			// long region's footnote area.
        			SolutionEvaluator.increaseFittedCountAndScoreOfSolutionWithFootnotes(attempt, temp_region, footnote_ids_contained_in_formatted_rgn, count_footnotes_attempted, (FootnoteReferenceArea)long_region.getFootnoteReferenceArea(), _master_region_height);
					  possibles.push_back(attempt);
  			}
        }

		// now get the best attempt and apply it
	  Attempt best_attempt = _helper.getBestAttempt(possibles);
	  FormattingResult formatting_result = null;
	  if (best_attempt == null) {// no best attempt was generated, so just use all the incoming vertical space
		  // format "properly" this time so find when overflows, and that becomes solution's subregion
		  formatting_result = _subformatter_2col.format(rc, region, incoming_stack, blocks, region.allocation_block_progression_dimension, sp, overflow);
	  } else {
		  // generated at least one solution
		  region.getMainReferenceArea().allocation_block_progression_dimension = best_attempt.available_b_p_d;

		  // format "properly" this time. so find when overflows, and that becomes solution's subregion
		  formatting_result = _subformatter_2col.format(rc, region, incoming_stack, blocks, best_attempt.available_b_p_d, sp, overflow);
	  } 
				
		  GenericList anchors_in_region = _helper.getListOfFoonoteIdsWithAnchorsPlacedInRegion(region);
		  // and finally render on top and draw these footnotes within the reference-area
		  _helper.layoutFootnotesIfAny(rc, incoming_stack, pending_footnotes_go_here, 0);
		  FootnoteReferenceArea realRegionFootnoteReferenceArea = (FootnoteReferenceArea)region.getFootnoteReferenceArea();
		  // SEND FORWARD TO footnotes handler, the list of footnotes that appear in the chosen solution, as
		  // their position -- what page they are on, and so on, is of interest to the code that does renderFootnotesV
		  //
		  // now remove this and any later footnotes from the list 
		  if (best_attempt != null)
			  realRegionFootnoteReferenceArea.retainOnlyFootnotesInSolution(rc, region, best_attempt.footnotes_which_fitted, anchors_in_region, pending_footnotes_go_here);
		  
	  return formatting_result;
    }
}
