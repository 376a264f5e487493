/*
 * Lays out a span whose normal-flow columns are stacked one above another rather than side by
 * side. Its block-progression size is the sum of each child column's allocation plus its space
 * before and after. Partial-solution search and splitting are both handed to a shared
 * SolutionHelper, through a SolutionHelperAdaptor_SRA_All that wraps this span, so both layout
 * steps see the same view of it.
 */
package ibex4.regions;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

import java.util.Iterator;

public class SpanReferenceArea_All extends SpanReferenceArea implements SupportsPartialSolutions
{
    public SpanReferenceArea_All (RenderingContext rc)
    {
        super (rc, 0);
    }

    public void recalcOwnBPDAfterLockCheck (RenderingContext rc)
    {
        // the columns are stacked, so the height is the sum of each column and its spaces.
        int bpdBordersAndPadding = 0;
        // Reset before summing so a repeated call does not add onto an earlier total. With no
        // children the allocation and content stay zero.
        this.content_block_progression_dimension = this.allocation_block_progression_dimension = bpdBordersAndPadding;
        
        if (GenericList.empty (m_children))
        {
            return;
        }
        
        Object nfraitr;
        for (nfraitr=m_children.iterator();
             ((Iterator)nfraitr).hasNext ();/*nothing*/)
        {
            NormalFlowReferenceArea nfra =
                    (NormalFlowReferenceArea)((Iterator) nfraitr).next ();
            
            // Each child adds its allocation and both of its spaces; for example, a column of 100
            // with spaces 10 and 5, then a column of 200 with no spaces, give 315.
            this.allocation_block_progression_dimension += (nfra.allocation_block_progression_dimension + nfra.space_before + nfra.space_after);
        }
        // The content size is the allocation less borders and padding, which is zero here, so the
        // two values end up equal.
        this.content_block_progression_dimension = this.allocation_block_progression_dimension - bpdBordersAndPadding;
    }
    
    public void getPartialSolutionsImpl (RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number)
    {
        SolutionHelper s = new SolutionHelper();
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_SRA_All (this);
        // The helper builds the partial solutions for a vertical layout and reads this span only
        // through the adaptor.
        s.createPartialSolutionsForVerticalLayout (rc, stack, sol, context, ad, current_column_number);
    }
    
    public BlockLevelNode splitImpl (RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number)
    {
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_SRA_All (this);
        SolutionHelper s = new SolutionHelper ();
        return s.splitForVerticalLayout (rc, stack, region, best, ad, regionUnpositionedBlocks, current_column_number);
    }
    
    public boolean getColumnsAreUnbalanced ()
    {
        // Stacked columns are never reported as unbalanced.
        return false;
    }
}
