package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.formattingobjects.tables.SolutionHelperAdaptor_FOTableCell;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.regions.SpanReferenceArea_All;
import ibex4.regions.SubRegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

import java.util.Iterator;

import system.IEnumerable;

public class SolutionHelper {
	
	
	/**
	 * Builds a solution accepting the whole element. Its cumulative BPD is its offset from the
	 * region plus its own block-progression dimension, for example 300 + 0 = 300 for an empty
	 * block.
	 */
	public Solution makeSolForEmptyBlock(AreaStack stack,
			SolutionHelperAdaptor adaptor,ObjectWithAttributes block) {
		Solution sub = adaptor.getClassSpecificSolution();
		sub.setCumulativeBPD(
				block.getCumulativeOffsetFromRegionV(stack)+block.allocation_block_progression_dimension
				, block.getIsAbsolutelyPositioned());
		sub.accept_entire_element = true;
		return sub;
	}
	/**
	 * True for a span area covering all columns, or for column 0. A null nra with any other span
	 * area gives false.
	 */
	private boolean getAtTopOfFirstOrOnlyColumn(SpanReferenceArea sra,NormalFlowReferenceArea nra )
	{
		if ( sra instanceof SpanReferenceArea_All)
			return true;
		if ( nra != null && nra.getColumnNumber( ) == 0 )
			return true;
		return false;
	}
	/**
	 * Maps a requested break-before to the break that ends acceptance here, where 0 means no
	 * break. Away from the top of a page or column the request is returned unchanged. At the top
	 * of either, 1 and any value other than 2, 4 or 5 become 0. 2 becomes 0 only when the
	 * subregion has a single span area and we are in the first or only column. 4 is kept on an odd
	 * page and 5 on an even page; otherwise they follow the same rule as 2. For example, at the
	 * top of page 6 with one span area in column 0, a request of 4 gives 0.
	 */
	private int getTerminatingBreakType(SubRegion mra,SpanReferenceArea sra,NormalFlowReferenceArea nra,
			boolean at_top_of_page,boolean at_top_of_column,int break_type_before,boolean current_page_is_even){
		//Set terminating_break_type if we ignore subsequent break_type_before
		int terminating_break_type=0;		
		if ( at_top_of_page ) {
			
		  if ( break_type_before == 1 )
			  terminating_break_type=0;
		  else if ( break_type_before == 2 )
		  {
			  if ( mra.getSpanReferenceAreaCount( ) > 1 )
				  terminating_break_type = 2; 
			  else  if (   getAtTopOfFirstOrOnlyColumn(sra,nra)  ) 
				  terminating_break_type =   0; 
			  else 
				  terminating_break_type =  2; 
		  }
		  // Only honour this request if we are on the correct page parity.
		  else if ( break_type_before == 4 )
		  {
			  if ( !current_page_is_even )
				  terminating_break_type =  4; 
			  else   if ( mra.getSpanReferenceAreaCount( ) > 1 )
				  terminating_break_type = 4; 
			  else   if (  getAtTopOfFirstOrOnlyColumn(sra,nra)  )
				  terminating_break_type =   0; 
			  else   
				  terminating_break_type = 4; 
		  }
		  else  if ( break_type_before == 5 )
		  {
			  if ( current_page_is_even )
				  terminating_break_type = 5; 
			  else  if ( mra.getSpanReferenceAreaCount( ) > 1 )
				  terminating_break_type = 5; 
			  else  if (  getAtTopOfFirstOrOnlyColumn(sra,nra)  )
				  terminating_break_type =   0; 
			  else   
				  terminating_break_type =   5; 
		  }
		} else if ( at_top_of_column ) {
		  if ( break_type_before == 1 )
			  terminating_break_type=0;
		  else  if ( break_type_before == 2 )
		  {
	
			if (mra.getSpanReferenceAreaCount( ) > 1 )
			  terminating_break_type = 2; 
			else   if (  getAtTopOfFirstOrOnlyColumn(sra,nra)  )
			  terminating_break_type =   0; 
			else   
			  terminating_break_type =   2; 
		  }
		  // Only honour this request if we are on the correct page parity.
		  else if ( break_type_before == 4 )
		  {
			if ( ! current_page_is_even )
			  terminating_break_type =  4; 
			else if ( mra.getSpanReferenceAreaCount( ) > 1 )
			  terminating_break_type =  4; 
			else     if (  getAtTopOfFirstOrOnlyColumn(sra,nra) )
			  terminating_break_type =   0; 
			else   
			  terminating_break_type =   4; 
		  }
		  else   if ( break_type_before == 5 )
		  {
			if ( current_page_is_even )
			  terminating_break_type = 5; 
			else  if ( mra.getSpanReferenceAreaCount( ) > 1 )
			  terminating_break_type = 5; 
			else  if (   getAtTopOfFirstOrOnlyColumn(sra,nra)  )
			  terminating_break_type =   0; 
			else  
			  terminating_break_type =   5; 
		  }
		}
		else {
		  if ( break_type_before == 1 )
			terminating_break_type = 1 ; 
		  else
			terminating_break_type = break_type_before;
		}

		return terminating_break_type;
	}
	
    public void createPartialSolutionsForVerticalLayout(RenderingContext rc,AreaStack stack,Solution sol,GetAreaContext context,SolutionHelperAdaptor adaptor,int current_column_number)
    {
    	ObjectWithAttributes block=adaptor.getBlock();
    	FORegion region = stack.getRegion();
    	//we generate subsols
    
        adaptor.preprocess();
        // If widows or orphans forbid a split, no solutions are produced. The exception is when
        // the first widows + orphans lines together exceed the region height. For example, 4 lines
        // of 300 make 1200, which is more than 1000, so splitting goes ahead.
        if ( adaptor.getWidowsOrphansPreventSplit( context.clipping) )
        {
            boolean lines_too_big_for_page = false;
            if ( adaptor.getChildElementsSize( )  > 1 )
            {
                int widows = block.getWidows( );
                int orphans = block.getOrphans( );
              
                // Find the total height of the first (widows + orphans) lines.
                int accumulated_block_p_d = 0;
                int index ;

                // Summing stops at the first child that is not an FOLine. A block with only one
                // child never counts as too big.
                for ( index = 0;  
                      index < widows + orphans && index < adaptor.getChildElementsSize( );
                      index++ )
                {
                    ObjectWithAttributes line = adaptor.getChildElementAt( index );
                    if ( ! (line instanceof FOLine) )
                        break;
                    
                    accumulated_block_p_d += line.allocation_block_progression_dimension;                  
                }
                // With a null region the lines never count as too big, so the method returns.
                if ( region != null && accumulated_block_p_d > region.allocation_block_progression_dimension ) //region may be null
                  lines_too_big_for_page = true;
                
            }
            if ( !lines_too_big_for_page )
                return;
        }

        // If there are no child elements, then just generate a
        // solution accepting zero bytes for this element.
        if ( adaptor.empty( ) )
        {
            SolutionHelper s=new SolutionHelper();
            sol.addChild(s.makeSolForEmptyBlock(stack,adaptor,adaptor.getBlock()));
            return;
        }

        int available = context.getMps( );
        boolean headers_are_fixed = adaptor.getHeadersAreFixed( );
        boolean always_uses_split_code = adaptor.getAlwaysUseSplitCode( );
        int terminating_break_type = 0;
       
        // Blocks which fit but are held back because of keep-with-next / keep-with-prev
    	GenericList keep_with_next_blocks = new GenericList( );
        int height_of_preceeding_float = 0 ;
        
        //Number of un-split child Nodes which were accepted
        int number_blocks_accepted = 0;
       
        Solution sub_solution = null;
        
        // get ReferenceAreas 
        NormalFlowReferenceArea nra = stack.getNormalFlowReferenceArea();
        SpanReferenceArea sra = stack.getSpanReferenceArea();
        SubRegion mra = stack.getSubRegion();
           
        // Only honour even/odd page break requests if we are on the correct page parity.
        int page_no =  rc.getPageNumberLogical( );
        // Parity comes from the page number, as the blank page and the masters take it.
        boolean current_page_is_even = ( page_no % 2 ) == 0;
        
        if ( adaptor.getChildElementsSize( )  < 1 )
        {     
        	return;
        }

         /** Tracks how many extra spaces are required over the next
          * few rows, so that cells with the keep-together property on
          * rows can be catered for.
          */
         int unsatisfied_row_requirements = 0;
         adaptor.populateWidowOrphanValues(context);
         /** true only while every element accepted so far is a line.
          */
         boolean only_lines_accepted_so_far = true;
         /** tracks the height of all the rows accepted so far. */
         int accepted_row_heights = 0 ;
         /**cost of headers and footers for accepted block, as a special
         case for FOTableRow*/
         int previous_row_header_cost=0;
         /**Used to indicate if COL or PAGE has started yet*/
         boolean head_is_leading_part=true;
       
                  
		 // An already-split block passes false, so header cost is reckoned for a continuing part.
		 if ( block.getHasBeenSplit( ) )
           head_is_leading_part = false;
		 
         BlockOrInlineLevelNode first=null;
	  	  // The next candidate sits after the accepted and held-back children, so the loop ends
	  	  // once every child is one or the other. It is skipped entirely when the adaptor always
	  	  // uses the split code.
	  	  while ( ( ! always_uses_split_code )   
                   &&  //more childelements to accept
                   ( adaptor.getChildElementsSize( ) -
                     (number_blocks_accepted + 
                      keep_with_next_blocks.size( ) ) 
                     > 0 ) ) 
         {
             int break_type_before=0;
             int break_type_after=0;
         	 ObjectWithAttributes next_block=null;
             int index =  number_blocks_accepted + keep_with_next_blocks.size( ) ;
             //Now get the FO to split into 2 parts
             first = (BlockOrInlineLevelNode) adaptor.getChildElementAt(  index );
             if ( index + 1 < adaptor.getChildElementsSize(  ) )
               next_block = adaptor.getChildElementAt(  index + 1 );
             //work out blocks height
             int height = first.allocation_block_progression_dimension;
               
			 //NB OK to check this even on start/end of page, as we still have to accept zero bytes for header
             int current_row_header_cost = first.getAdditionalCostIfLastElementOnPage(head_is_leading_part ) ;
             // Block-level children count their space before and space after in the height they
             // need.
             if ( first instanceof BlockLevelNode                                  )
             {
            	 BlockLevelNode fob = (BlockLevelNode) first; 
            	 height += fob.space_before;
            	 height += fob.space_after;
            	 break_type_before = fob.getPageOrColumnBreakBefore( );
            	 
            	 /* If the row spans more than one column,
                 and the current column is too far to the right for the
                 span to fit, then this element must start on a new
                 page (if in paged media), or in the first column (if
                 not). So give it a column-break-before, so as to
                 force the appropriate behaviour. */
            	 
            	 int span = first.getSpan( );
                 // A block spanning several columns that would run past the last column is given
                 // break type 2 before it. For example, with 3 columns, current column 2 and span
                 // 2, we get 2 + 2 = 4 > 3, so it breaks. A span of Integer.MAX_VALUE is left
                 // alone.
                 if ( span > 1
                      &&
                      span < Integer.MAX_VALUE ) //If span is max value, we want to suppress attempts to create a "nice layout"
                 {
                     if (      region != null
                               &&
                               region.getColumnCount( ) > 1
                               &&
                               current_column_number + span > 
                               region.getColumnCount( ) )
                     {
                       break_type_before = 2 ;
                       // TODO Should probably assign back to fob, but that fob 
                       // may have had resolved attributes fetched so don't do it.
                     }
                     
                 }
            	 break_type_after = fob.getPageOrColumnBreakAfter( );
             }
             // Absolutely positioned children take no height and always fit.
             if (first.getIsAbsolutelyPositioned()) height=0;
             // Check that the row together with the headers and footers
             // fits in the remaining space; if it doesn't, stop accepting
             // rows here.

             boolean at_top_of_page = context.getAtTopOfPage( );
             boolean at_top_of_col = context.getAtTopOfColumn( );
                 
             /* Set terminating_break_type if we ignore subsequent break_type_before */
             terminating_break_type = getTerminatingBreakType(mra,sra,nra,
     	        		at_top_of_page,at_top_of_col,break_type_before,current_page_is_even);

             boolean fits=false;
             if (first.getIsAbsolutelyPositioned()) 
            	 fits = true;
             else {
            	 // Worked example: available 1000, accepted 600, height 300 and header cost 50
            	 // give 950, so the row fits.
            	 fits = available >= accepted_row_heights +height + current_row_header_cost; 
             // Now check whether the cell heights may be bigger than
             // we assume when we consider whether the row fits on the
             // current page or column. We need to do this because
             // the task of sizing rows and cells is so complex that
             // when cells have min or max heights (for example) we
             // allow the renderer to make approximate guesses about
             // the size of rows, so as to get it onto a page and
             // start rendering it.
             
             //If only the merged row fits, then we just ACCEPT this row on this page
             //And allow it to be split next time
             if (fits && first instanceof FOTableRow                      
            		 )         {
            	 FOTableRow first_row=(FOTableRow)first;
            	 int space_on_page =  available -
            		 ( accepted_row_heights +height + current_row_header_cost); 
            	 // Table rows are checked again using fully expanded cell heights, but only when
            	 // that height is larger. For example, with available 1000, accepted 600, header
            	 // cost 50, row 300 and expanded 420: 300 fits (950), but 420 does not (1070).
            	 int height_with_expanded_cells = first_row.getHeightWithFullHeightCells(rc,space_on_page);
            	 if ( height_with_expanded_cells > height ){
            		 fits = available >= accepted_row_heights +height_with_expanded_cells + current_row_header_cost;
            	 }
             }
             }
             // Acceptance stops at the first child that needs a break or does not fit. The code
             // after the loop then tries to split that child.
             if ( terminating_break_type != 0 
                  ||
                  ! fits )
                 break;

                // true commits this child, plus every held-back child, as an accepted
                // sub-solution. false appends it to keep_with_next_blocks, and it is committed
                // later or dropped when the loop ends.
                boolean move_immediately = false;
                // Don't try to move anything to 
                // the next page if the thing already fits in the current
                // space above the float
                if ( height_of_preceeding_float > 0 
                     &&
                     height < height_of_preceeding_float )
                {
                    move_immediately = false;
                    // Once  the height  has fixed float   height, the  get to 
                    // behave normally again.
                    height_of_preceeding_float -= height; 
                }
                else if ( context.getAtTopOfPage() )
                {
                    move_immediately = true;
                }
                else if ( unsatisfied_row_requirements > 0 )
                {
                    move_immediately = false;
                }
                else if ( only_lines_accepted_so_far 
                          &&
                          first instanceof FOLine 
                          &&
                          index + 1  < context.orphans )
                {
                    move_immediately = false;
                }
               //not enough lines left to satisfy widows
               else if (adaptor.getRemainingLinesAreNotEnoughForWidows(index)){
                	move_immediately=false;
                }
                else
                {
                    // If this row extends further than spanned cells which have
                    // a keep-with-next or keep-with-previous, then we can't move
                    // it immediately.
                    int maxpending = adaptor.getPendingRowspanForCellsWhichHaveKeepTogether(rc,first,context.getMps());
                    if ( maxpending > 0  ){
                        unsatisfied_row_requirements = Math.max
                            ( unsatisfied_row_requirements, 
                              maxpending );
                    }
                    if ( unsatisfied_row_requirements > 0 ) {
                        move_immediately = false;
                    } 
                    else   if ( first.getHasKeepWithNextWithinPageOrColumn() ) 
                    {
                        move_immediately = false;
                   }
                   else  if ( next_block != null
                    		   &&  
                             next_block.getKeepWithPrevStrength() != 0 )
                    {
                        // If the next block has a Keep-With-Prev, then
                        // we can't move immediately.
                        move_immediately = false;
                    }else{
                        move_immediately = true;
                    }
                }
                
                if ( move_immediately )
                {
                	if ( first instanceof BlockLevelNode ) 
                	{
                        BlockLevelNode fob = (BlockLevelNode) first; 
                        // Only results 1, 2 and 3 become the terminating break. Any other result
                        // lets the child be accepted whole.
                        int breaking_type = PositionAndSplitHelper.containsChildrenWithPageOrColumnBreaks( rc,fob ,at_top_of_page, at_top_of_col);
                        if ( breaking_type == 1 ){
                            terminating_break_type=breaking_type;
                        }
                        else if ( breaking_type == 2 ){
                            terminating_break_type=breaking_type;
                        }
                        else if ( breaking_type == 3 ){
	                        terminating_break_type=breaking_type;
                        }
                    }
                    if (terminating_break_type == 0 ) //if no page/col break within element
                    {
                        // Accept all the keep_with_next blocks as well
                    	sub_solution = adaptor.getClassSpecificSolution();
                    	sub_solution.setCumulativeBPD(
                    			first.getCumulativeOffsetFromRegionV(stack)+
                    			first.allocation_block_progression_dimension,
                    			first.getIsAbsolutelyPositioned());
                    	// Order matters. The previously accepted children go in first, then the
                    	// held-back ones, and only then is the list cleared and first added.
                    	// Clearing earlier would lose the held-back children.
                    	sub_solution.addFullyAcceptedBlocks(adaptor,number_blocks_accepted );
	                    sub_solution.addFullyAcceptedBlocks(keep_with_next_blocks,GenericList.size(keep_with_next_blocks));
	                    number_blocks_accepted += keep_with_next_blocks.size( ); 
	                    keep_with_next_blocks.clear( );
	                    //then accept it
	                    sub_solution.addFullyAcceptedBlock(first);
	                    number_blocks_accepted++ ;
	                   
	                   
	                    sol.addChild(sub_solution); //pass on the acceptance of this page up the stack

	                    boolean value_set = false;

	                    // If starting a new column physically, then remove
	                    // keep-with-next relationships except for the minimum
	                    // amount necessary to keep whole table rows on the
	                    // same column in a multi-column table.
	                    if ( context.getAtTopOfPage( )
	                         && GenericList.empty(keep_with_next_blocks ) 
	                         &&
	                         nra != null 
	                         && 
	                         nra.getColumnNumber() > 0 ) {
	                        // We are starting a new column - but not the first
	                        // column - so just set the keep-with-next strength.
	                        sub_solution.keep_with_next_or_prev_strength = first.getKeepWithNextStrength(); 

	                        value_set = true;
	                    }
	                  
	                    // Otherwise set the number of blocks that will
	                    // terminate the rule, either because they are
	                    // followed by a block that is keep-with-prev,
	                    // or have themselves are keep-with-next on the
	                    // current page/column.
	                    if ( ! value_set ) {
	                        // The list was cleared above, so this count starts at 0 and ends as 0
	                        // or 1.
	                        sub_solution.keep_with_next_blocks_count = keep_with_next_blocks.size();
	                        
	                        if ( first.getKeepWithNextOnPageOrColumn() ) {
	                            // Since this is keep-with-next on the current
	                            // column or page, then accepting this
	                            // one can have no effect on the fact
	                            // that the previous ones are
	                            // keep-with-next, and therefore which
	                            // they MUST stay with. In this case,
	                            // increment the number of blocks to
	                            // keep with previous.
	                            sub_solution.keep_with_next_blocks_count++;
	                           
	                        }
	                        else if ( next_block != null && 
	                                  next_block.getKeepWithPrevWithinColumn()) {
	                            // If the next block is keep with prev,
	                            // regardless of how many blocks we have
	                            // accepted, then keep_with_next blocks
	                            // is correctly set, and it is safe to
	                            // add to that count.
	                            sub_solution.keep_with_next_blocks_count++;
	                        
	                        }
	                    }

	                    height_of_preceeding_float = 0;
                    } //no pagecolbreak
                     else  //pageorcol
                    {   
                        // The child contains a forced break, so it is asked for its own partial
                        // solutions, after the children accepted so far. The cast throws if it
                        // does not implement SupportsPartialSolutions. Nothing is added if it
                        // returns none.
                        GetAreaContext childContext = new GetAreaContext(context);
                        childContext.setMps( available);
                        childContext.setAtTopOfPage(context,sol);
                        childContext.parent=block;
                        adaptor. populateWidowOrphanValues(childContext);
                    	Solution split_of_first = adaptor.getClassSpecificSolution();
	                    	             
	                       split_of_first.addFullyAcceptedBlocks(adaptor,number_blocks_accepted );
		                   split_of_first.addFullyAcceptedBlocks(keep_with_next_blocks,GenericList.size( keep_with_next_blocks ));
                    	SupportsPartialSolutions supports_partial_solutions = (SupportsPartialSolutions) first ;
                        supports_partial_solutions.getPartialSolutions( rc, stack, split_of_first,childContext,current_column_number);
                        if ( split_of_first.getSubSolutionCount() > 0 ){
	                        sol.addChild(split_of_first);//now pass on the acceptance of this page to the level above and we continue w/next row
	                        context.setAtTopOfPage(false ).setAtTopOfColumn(false); //we'll ACCEPT this row.
                        }
                    }

                }
                // The next block will fit, but for whatever reason,
                // we should not immediately move it. So add it to the end of
                // the keep_with_next_blocks list, and continue trying
                // to add more blocks.
                else
                {
                	// A held-back child still yields a candidate sub-solution that breaks after
                	// it. It carries every child accepted so far and the strongest keep between it
                	// and the next child.
                	keep_with_next_blocks.push_back( first );
                    sub_solution = adaptor.getClassSpecificSolution();
                    sub_solution.setCumulativeBPD(
                    		first.getCumulativeOffsetFromRegionV(stack)+
                    		first.allocation_block_progression_dimension,
                    		first.getIsAbsolutelyPositioned());
                    
                    sub_solution.keep_with_next_blocks_count = keep_with_next_blocks.size();
                 
                    sub_solution.addFullyAcceptedBlocks(adaptor,number_blocks_accepted );
                    sub_solution.addFullyAcceptedBlocks(keep_with_next_blocks,GenericList.size( keep_with_next_blocks ));
                    // One row requirement is used up by this child. With none pending, this stores
                    // -1.
                    sub_solution.unsatisfied_rowspan_requirement = unsatisfied_row_requirements - 1 ;

                    // We've decided to continue trying to accept 
                    // anything more from this block, which in effect
                    // says that there is a keep-with-next strength on the
                    // last unmoved element. 
                    int kwn = first.getKeepWithNextStrength();
                    int kwp =        0 ;
                    if ( next_block != null )
                        kwp = next_block.getKeepWithPrevStrength();
                    sub_solution.keep_with_next_or_prev_strength = Math.max( kwn,kwp );

                    // 9.7.2 Orphans : what we do here is make sure
                    // any remaining children of the block form a contiguous
                    // set.
                    if ( only_lines_accepted_so_far 
                         && 
                         first instanceof FOLine 
                         && 
                         index < context.orphans ){
                        // Note this uses index < orphans, not index + 1 as above. With orphans 2,
                        // lines 0 and 1 get strength 999999. Math.max never lowers a stronger
                        // keep.
                        sub_solution.keep_with_next_or_prev_strength = 
                            Math.max( sub_solution.keep_with_next_or_prev_strength, 999999 );
                    }
                    // 9.7.1 Widows: keep the remaining lines together.
                    else if (adaptor.getRemainingLinesAreNotEnoughForWidows(index)){
                    	sub_solution.keep_with_next_or_prev_strength = 
                            Math.max( sub_solution.keep_with_next_or_prev_strength,999999 );
                    }

                    sol.addChild(sub_solution);
                }							
                
                // The top-of-page and top-of-column flags stay true only while every accepted
                // child has zero height, such as an absolutely positioned one.
                if ( context.getAtTopOfPage() )
                {
                    context.setAtTopOfPage(height <= 0);
                    context.setAtTopOfColumn(height <=0);
                }
                else if (height > 0)
                    context.setAtTopOfColumn(false);
                

                //
                // Now update how much space is required for 
                // rows at this point.
                //
                
                // Heights of absolutely positioned blocks are not counted.
                if ( ! first.getIsAbsolutelyPositioned() )
                {
                    accepted_row_heights += height  ;
                    previous_row_header_cost = current_row_header_cost;
                   
                }
                // A break-after ends acceptance right after this child has been accepted.
                if ( break_type_after != 0 ){
                    terminating_break_type = break_type_after;
                    break ;
                }
                if ( terminating_break_type != 0 )
                  break ;  

                // Decrement the number of space accepted required if
                // the current row has a space requirement.
                if ( unsatisfied_row_requirements > 0 ){
                    unsatisfied_row_requirements -- ;
                }

                // Stop treating the accepted blocks as lines only
                // once a non-line has been accepted.
                if ( only_lines_accepted_so_far 
                     && 
                     ! ( first instanceof FOLine)) {
                    only_lines_accepted_so_far = false ;
                }

         } //end while
        
        // If we have broken in the while statement above, then
        // terminating_break_type will be non-zero; mark the last
        // solution with it and return.
        if ( terminating_break_type != 0 ){
            if ( sol != null &&
                 sol.getSubSolutionCount() > 0 ){
	            Solution last = (Solution)sol.getSubSolutions().last();
                last.terminating_break_type = terminating_break_type;
                // a forced break wins over a keep, an orphans keep included
                last.keep_with_next_or_prev_strength = 0;
            }
            return;
        }
        
        // If there are no children left unaccepted, then do not try to split one of them.
        if ( adaptor.getChildElementsSize(  ) 
             > 
             number_blocks_accepted + keep_with_next_blocks.size( ) 
             )
        {
        	
            
            // Tries to split the first child that was not accepted. Its space is what remains
            // after the accepted heights; for a table row, the header cost is taken off too. For
            // example, 1000 - 600 - 50 leaves 350.
            int index = number_blocks_accepted + keep_with_next_blocks.size( ) ;
            first = (BlockOrInlineLevelNode) adaptor.getChildElementAt(
                            index );
            if (
            	( ! adaptor.getTypeCannotBeSplit( first) )
            	&&
            	adaptor.shouldTryAndSplitRow(rc,   number_blocks_accepted , keep_with_next_blocks.size( ) , available,context ))
            {
            	if ( ! ( first instanceof SupportsPartialSolutions ) ){
            		Logger.getLogger().info(first.getClass().getName() + " does not support SupportsPartialSolutions" );
            	}
            	else{
	            	SupportsPartialSolutions partial_solution_interface = (SupportsPartialSolutions) first;
	            	GetAreaContext child_context = new GetAreaContext(context);
	            	child_context.setMps(available - accepted_row_heights);
	            	if ( first instanceof FOTableRow ){
	            		   child_context.reduceMpsBy( first.getAdditionalCostIfLastElementOnPage(head_is_leading_part) ); 
	            	}
	                child_context.setAtTopOfPage(context,sol);
	                child_context.parent=block;
	                adaptor. populateWidowOrphanValues(child_context);
	              
	                
	                Solution split_of_first = adaptor.getClassSpecificSolution();
	                split_of_first.addFullyAcceptedBlocks(adaptor,number_blocks_accepted );
                    split_of_first.addFullyAcceptedBlocks(keep_with_next_blocks,GenericList.size( keep_with_next_blocks ));
                    // If anything was accepted before this child, the split cannot start at the
                    // top of the page.
                    if ( (number_blocks_accepted + GenericList.size( keep_with_next_blocks ) ) > 0 ){
                       child_context.setAtTopOfPage(false);
                    }

	                partial_solution_interface.getPartialSolutions( rc, stack, split_of_first, child_context,current_column_number);
			
	                if ( split_of_first.getSubSolutionCount() > 0 ){	                
		                //
		                // Adjust for table headers and footers
		                //
	                    int header_expansion = 0 ;
	                    if ( ! headers_are_fixed &&
	                         ! always_uses_split_code &&
	                         first instanceof FOTableRow ){
	                        FOTableRow row = (FOTableRow) first;
	
	                        int old_header_height = 0;
	                        int old_footer_height = 0;
	                        
	                        //only need to worry about this if we've accepted one of the rows before this...
	                        if ( index > 0 ){
	                            FOTableRow prior = (FOTableRow) adaptor.getChildElementAt( index - 1  );
	                            old_header_height = prior.getPrevailingHeaderHeight();
	                            old_footer_height = prior.getPrevailingFooterHeight();
	                        }
	                        int new_header_height = row.getPrevailingHeaderHeight();
	                        int new_footer_height = row.getPrevailingFooterHeight();
	                        header_expansion = (new_footer_height+new_header_height)-old_header_height + old_footer_height ;
	                        
	                    }
	
		                sol.addChild(split_of_first);
		                context.setAtTopOfPage(false ); //ACCEPT THE ROW
                }                
            }
            }

        }  
        
        
	}

    
    
    
    
    /**
     * 1 marks the head as a trailing part of an earlier split; 2 marks it as a leading part.
     */
    private static void setLeadingTrailingFlagsOnHead( ObjectWithAttributes block,ObjectWithAttributes head ){
        //A block that has already been split yields a trailing part,
        // otherwise a leading part.
        if ( block.getHasBeenSplit() )
            head.setPart(1);
        else
            head.setPart(2);
    }
    

    /**
     * Moves as many leading children as the solution fully accepted into head, stopping early if
     * the adaptor runs out. Each remove_first shifts the next child to the front. The new first
     * child is then split using the first sub-solution. Returns true only when that split yields a
     * starting part.
     */
    private boolean performSimpleSplit(RenderingContext rc,
            AreaStack stack,       
	        FORegion region,
            Solution best,
            SolutionHelperAdaptor adaptor,
            GenericList regionUnpositionedBlocks,BlockLevelNode head
            ,int current_column_number
            )    {
        boolean did_split_the_last_row = false;
        // Move across the first blocks that were accepted as a whole
        for( int i  = 0  ;
             ( ! adaptor.empty()) && 
                 i < best.fully_accepted_blocks_collection.size() ; i++ ) {
            ObjectWithAttributes child = adaptor.remove_first();
                
            adaptor.addChildElementToHeadElement(head,child);
            child.setParent(head);
            // Moved children leave the region's list of unpositioned blocks only when the adaptor
            // asks for it.
            if ( adaptor.updateUnpositionedBlockList( ) )
                regionUnpositionedBlocks.remove(child);
         }
          // Now perform splits on remaining blocks - it is
         // possible that there will be no more splits left to
         // do. However if there is one more split, it must only be
         // done to the element which remains as the first element.
         if ( best.getSubSolutionCount() > 0 ) {
        	 
             GenericList subs = best.getSubSolutions();
             Solution subSolution = (Solution)subs.first(); 
             ObjectWithAttributes first=adaptor.first();
             if ( first instanceof BlockLevelNode ) {
                 BlockLevelNode child = (BlockLevelNode) first;
            
	             BlockLevelNode startOfFirst =
                    child.split(rc,stack,region,subSolution,
                    regionUnpositionedBlocks, current_column_number);
                 if ( startOfFirst != null ) {        

                     adaptor.addChildElementToHeadElement( head,startOfFirst);
                     startOfFirst.setParent(head);
                        
                     did_split_the_last_row = true;
                 }

             }
         }
        return did_split_the_last_row;
    }

    /**
     * Builds a head of the same class holding the accepted part. Footnotes, float removal and
     * post-processing all run on that head after the children have moved.
     */
    public BlockLevelNode splitForVerticalLayout(RenderingContext rc,AreaStack stack,FORegion region
    		,Solution best,SolutionHelperAdaptor adaptor,GenericList regionUnpositionedBlocks
            ,int current_column_number
            ) {
     	ObjectWithAttributes block=adaptor.getBlock();
        boolean did_split_the_last_row = false ;
        
        BlockLevelNode head = adaptor.createObjectOfSameClass(rc)  ;
        head.initialiseHead(block);
        setLeadingTrailingFlagsOnHead( block,head); 
        if ( block instanceof FOBlock ){
            did_split_the_last_row = performSimpleSplit(rc,stack,region,best,adaptor,regionUnpositionedBlocks,head
                    ,current_column_number
                    );
        }
        else{
            did_split_the_last_row = performSimpleSplit(rc,stack,region,best,adaptor,regionUnpositionedBlocks,head
                    ,current_column_number
                    );
        }
            
        if ( head != null ) {               
	        adaptor.moveFootnotes(head);
	        adaptor.postSplitFloatRemoval(rc, stack, region, head);
	        adaptor.postSplitProcessing(rc,stack,region,
	                head,did_split_the_last_row,
	                current_column_number
	                );
           
        }       
     	return head;
    }   

    /** The adaptor is just here to make up for the fact
     * 	that Java has no partial classes  */
   public void createPartialSolutionsForHorizontalLayout(
       RenderingContext rc, AreaStack stack,Solution sol,GetAreaContext context,SolutionHelperAdaptor adaptor,int current_column_number
       ){
	   
	    // Every child of the row must fit or split; any failure returns without adding to sol. A
	    // child that fits and contains no break is accepted whole. Any other child adds its
	    // partial solutions to rowSplitSol.
	    ObjectWithAttributes block=adaptor.getBlock();
      
        adaptor.preprocess();
        if ( adaptor.empty( ) )        
            return;
        
        if (! adaptor.getAllElementsCanBeSplit(rc,context))
            return;

        int available = context.getMps( );

        GetAreaContext childContext = new GetAreaContext(context);
        childContext.setMps( available);
        childContext.setAtTopOfPage(context,sol);

        Solution  rowSplitSol = adaptor.getClassSpecificSolution();

        // FIXME Some cells in the row might go over multiple pages, and they
        // will attempt to split accordingly, thus upsetting the layout of
        // all the other cells in the row... however, perhaps that isn't
        // only a fault...
        int cellHeight;
        // The block must be IEnumerable, and every child must be a BlockLevelNode, or the casts
        // throw.
        for( Iterator horizontal_childitr = ((IEnumerable)block).iterator() ; horizontal_childitr.hasNext(); ) {
       		BlockLevelNode horizontal_child = (BlockLevelNode)horizontal_childitr.next();
           cellHeight  =  horizontal_child.allocation_block_progression_dimension;
           if(cellHeight <= childContext.getMps()){
               	boolean at_top_of_page = context.getAtTopOfPage( );
                boolean at_top_of_col = context.getAtTopOfColumn( );
            	int brk = PositionAndSplitHelper.containsChildrenWithPageOrColumnBreaks(
            		rc, horizontal_child, at_top_of_page, at_top_of_col );
            	if ( brk == 0 ) {	
            		Solution across = adaptor.getClassSpecificSolutionForChild(horizontal_child);
            		across.setCumulativeBPD(
            				horizontal_child.getCumulativeOffsetFromRegionV(stack)+
            				cellHeight,
                    		false);            		
            		
            		across.accept_entire_element = true;            		            	
                    across.addFullyAcceptedBlock(horizontal_child);
                    rowSplitSol.addChild(across);
            	}else{
            		    horizontal_child.getPartialSolutions(rc,
            	       		stack,rowSplitSol
            	       		,childContext
            	       		,current_column_number);

                    // This checks the total across all children so far, not just this child's
                    // contribution.
                    if ( rowSplitSol.getSubSolutionCount() == 0 )
                        return  ;
            	}
            } else{
        		   horizontal_child.getPartialSolutions(rc,stack,rowSplitSol,childContext,current_column_number);
                    if ( rowSplitSol.getSubSolutionCount() == 0 )
                        return  ;
            }
        }      
         sol.addChild(rowSplitSol);
  
    }

   
    
  
    
   
    
    /**
     * Splits each child that has a sub-solution. A table cell accepted whole moves into head and
     * is replaced in place by an empty copy. Any other child is split, and its starting part goes
     * into head. Children without a sub-solution stay where they are. This method always passes
     * false as the last-row flag.
     */
    public BlockLevelNode splitForHorizontalLayout(
            RenderingContext rc,AreaStack stack,FORegion region,
            Solution best,
            SolutionHelperAdaptor adaptor,
            GenericList regionUnpositionedBlocks
            ,int current_column_number
            ) {
    	ObjectWithAttributes block=adaptor.getBlock();
        BlockLevelNode head  = adaptor.createObjectOfSameClass(rc) ;
        head.initialiseHead(block);
        setLeadingTrailingFlagsOnHead( block,head); 

        boolean didSplitLastRow = false;

        if ( best.getSubSolutionCount() > 0 ) {
             for( int i = 0; i < adaptor.getChildElementsSize( ) ; i++ )
            {
                BlockLevelNode child = (BlockLevelNode) adaptor.getChildElementAt(  i );
                                
                Solution sub = best.getSubsolutionFor(child);
                                
                if ( sub != null ) {
                    if ( sub.accept_entire_element &&
                         sub instanceof TableCellSplittingSolution)
                     { 
                    	ObjectWithAttributes cellhead =  child;
                        adaptor.addChildElementToHeadElement( head, cellhead );
                        // Leave an empty copy of the cell in its place
                        SolutionHelperAdaptor_FOTableCell fotc = new SolutionHelperAdaptor_FOTableCell((FOTableCell) child);
                        FOTableCell newie = (FOTableCell) fotc.createObjectOfSameClass(rc);
                        newie.initialiseHead(child);
                        adaptor.replace(child, newie);
                    }
                    else
                    {                	
                        ObjectWithAttributes cellhead =  child.split(rc,stack, region, sub,
                                                            regionUnpositionedBlocks,
                        current_column_number
                        );
                        adaptor.addChildElementToHeadElement( head, cellhead );                        
                    }  
                } 
            }
        } 

        if ( head != null )  {
	        
	        adaptor.moveFootnotes(head);
            adaptor.postSplitProcessing( rc,stack,region,
                   head, didSplitLastRow,
                   
                   current_column_number
                   );
		
        }
       
        return head;
    }
    

    
    /** Collects the blocks being split by a solution and its sub-solutions. */
    private GenericList getListOfSplitObjectsFromSolution(Solution sol)
    {
    	GenericList list=new GenericList();
       getListOfSplitObjectsFromSolution(sol,list);
       return list;
    }
    /**
     * Solutions that accept nothing, or the entire element, contribute nothing. A split block is
     * listed when it has sub-solutions or fully accepted blocks. Sub-solutions are visited only
     * below a non-null block being split.
     */
    private void getListOfSplitObjectsFromSolution(Solution sol,GenericList list)
    {
        if (sol.accept_nothing) return;
    	if ( sol.accept_entire_element) return;
    	
    	Object splitee = sol.getBlockBeingSplit( );
    	if ( splitee != null ){
    		if ( sol.getSubSolutionCount() > 0 || ! GenericList.empty( sol.fully_accepted_blocks_collection) ){
    			list.push_back(splitee);
    		}
    		
    		GenericList sibs = sol.getSubSolutions();
     		if ( ! GenericList.empty(sibs ) ) {          
                for( Iterator sitr = 
                         sibs.iterator(); sitr.hasNext(); ) {
                    Solution s = (Solution) sitr.next();
                    getListOfSplitObjectsFromSolution(s,list);
                }
            }
    	}
      
    }
    
    
}
