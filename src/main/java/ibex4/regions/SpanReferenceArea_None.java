/*
 * Lays out a span whose normal-flow columns sit side by side, so its block-progression size is
 * that of its tallest column, with each column recalculated first. It supplies no partial
 * solutions and splits off nothing. For right-to-left writing it places the columns starting from
 * the right by setting each column's left offset. It can also report whether any column is taller
 * than a column before it, which tells callers the columns are unbalanced.
 */
package ibex4.regions;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.AnObjectWhichDoesNotCreateAreas;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.RangeSpecifier;
import ibex4.utils.SpaceSpecifier;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

public class SpanReferenceArea_None extends SpanReferenceArea implements AnObjectWhichDoesNotCreateAreas
{
    public SpanReferenceArea_None (RenderingContext rc)
    {
        super (rc, 1);
    }
    
    public void recalcOwnBPDAfterLockCheck (RenderingContext rc)
    {
        NormalFlowReferenceArea tallest = null;
        // re-calculate each child and find the tallest.
        
        this.content_block_progression_dimension = this.allocation_block_progression_dimension = 0;
        if (GenericList.empty (m_children))
        {
            return;
        }
        
        Object nfraitr;
        for (nfraitr=m_children.iterator();
             ((Iterator) nfraitr).hasNext ();/*nothing*/)
        {
            NormalFlowReferenceArea nfra =
                    (NormalFlowReferenceArea)((Iterator) nfraitr).next ();
            
            
            // Each child is brought up to date before the comparison, so the tallest is chosen
            // from fresh sizes rather than stale ones.
            nfra.recalculateOwnBlockProgressionDimension (rc);
            
            
            if (tallest == null)
            {
                tallest = nfra;
                continue;
            }
            // Strict less-than keeps the earlier column on a tie; for example, heights 300, 300
            // and 250 pick the first column.
            if (tallest.allocation_block_progression_dimension < nfra.allocation_block_progression_dimension)
            {
                tallest = nfra;
            }
        }
        if (tallest == null)
        {
            this.content_block_progression_dimension = this.allocation_block_progression_dimension = 0;
        }
        else
        {
            // Side-by-side columns share one height, so both allocation and content take the
            // tallest column's allocation.
            this.allocation_block_progression_dimension = 
                   this.content_block_progression_dimension = tallest.allocation_block_progression_dimension;
        }
    }

    /**
     * Returns the block whose space-before has the largest optimum, skipping null entries; on a
     * tie the earlier block wins, and if every entry is null the result is null.
     */
    private BlockLevelNode maxOf (BlockLevelNode[] blocks)
    {
        BlockLevelNode maxBlock = null;
        SpaceSpecifier one;
        RangeSpecifier oneRange, maxie = null;
        for (int i = 0; i < blocks.length; i++)
        {
            if (blocks[i] != null)
            {
                one = new SpaceSpecifier ();
                one.populateFromSpaceBefore (blocks[i]);
                if (maxie == null)
                {
                    maxie = one.getRange ();
                    maxBlock = blocks[i];
                }
                else
                {
                    oneRange = one.getRange ();
                    if (oneRange.getOptimum () > maxie.getOptimum ())
                    {
                        maxie = oneRange;
                        maxBlock = blocks[i];
                    }
                }
            }
        }
        return maxBlock;
    }
    
    private BlockLevelNode maxOf (GenericList blocks)
    {
        // Copies the list into an array of the same size so that the array version does the
        // comparison.
        BlockLevelNode[] array = new BlockLevelNode [blocks.size ()];
        Object blockitr;
        int index = 0;
        
        for (blockitr=blocks.iterator();
             ((Iterator) blockitr).hasNext ();/*nothing*/)
        {
            BlockLevelNode block = (BlockLevelNode) ((Iterator) blockitr).next ();
            array[index++] = block;
        }
        return maxOf (array);
    }

    
    public void reverseColumnsforRTL (RenderingContext rc, FORegion region)
    {
            Object nraitr;
            // Without a region there is no column count or column width to work from, so nothing
            // is moved.
            if (region == null) return;
            if (m_children == null) return;
            if (m_children.empty ()) return;
            
            // each nra column is explicitly laid-out.
            
            // we are arranging [nra] to go left-to-right, and then reversing the sequence:
            int col_count = region.getColumnCount ();
            int col_width_and_gap = region.getColumnWidthIncludingGap ();
            // if there are less nra's than there are columns, the first one is
            // offset outwards by the unused columns.
            
            int cumulative_inline_pd = (col_count - m_children.size ()) * col_width_and_gap; // default zero.
            
            NormalFlowReferenceArea nra;
            for (
                nraitr=m_children.reversed ().iterator();
                 ((Iterator) nraitr).hasNext ();/*nothing*/)
            {
                nra = ((NormalFlowReferenceArea)((Iterator) nraitr).next ());
                
                // Walking the children from last to first gives the last column the smallest
                // offset: with 3 columns, 2 children and 100 per column including the gap, the
                // start is 100, so the last child gets 100 and the first child gets 200, which
                // places the first column rightmost.
                nra.allocation_offset_left_edge = cumulative_inline_pd;
                
                cumulative_inline_pd += col_width_and_gap;
            }
            
    }
    
    public void getPartialSolutionsImpl (RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number)
    {
        // this span delivers no partial solutions.
        return;
    }
    
    public BlockLevelNode splitImpl (RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number)
    {
        // nothing is split off here.
        return null;
    }
    
    public boolean getColumnsAreUnbalanced ()
    {
        // An empty span reports false.
        if (empty ())
        {
            return false;
        }
        
        
        // if we ever find one column taller than the shortest before it,
        // then we can return.
        
        Object columnitr;
        int height_of_column,
        height_of_previous = 0;
        ObjectWithAttributes last_block = null;
        for (columnitr=m_children.iterator();
             ((Iterator)columnitr).hasNext ();/*nothing*/)
        {
            NormalFlowReferenceArea column =
                    (NormalFlowReferenceArea) ((Iterator) columnitr).next ();
            
            height_of_column = 0;
            if (!column.empty ())
            {
                last_block = column.last ();
                if (last_block != null)
                {
                    // A column's height is where its last block ends, that is, the block's top
                    // offset plus its allocation; an empty column counts as zero.
                    height_of_column = last_block.allocation_offset_top_edge
                            + last_block.allocation_block_progression_dimension;
                }
            }                   
            // The first column is found by reference identity against the list's first element,
            // and it only seeds the comparison.
            if (TypeHelper.ReferenceEquals (column, this.m_children.first ()))
            {
                // first one, nothing to compare against yet.
                height_of_previous = height_of_column;
                continue;
            }
            else
            {
                if (height_of_column > height_of_previous) return true;
            }

            // Keeping the minimum means each column is compared with the shortest column before
            // it: heights 100, 80 and 90 leave 80 after the second column, so the third column, at
            // 90, returns true.
            height_of_previous = Math.min (height_of_previous, height_of_column);               
        }
        return false;
    }
}
