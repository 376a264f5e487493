package ibex4.formattingobjects.tableandcaption;

import ibex4.renderer.RenderingContext;

/**
 * Base for layouts where caption and table sit side by side, so they share one block-progression
 * extent instead of stacking.
 */
public abstract class FOTableAndCaption_Horizontal
        extends
            FOTableAndCaption
{

    public
    FOTableAndCaption_Horizontal( RenderingContext rc )
    {
        super( rc );
    }

    /**
    The Table and Caption is treated oddly: given that it is 
    initialised by thesplitter with an FOTableAndCaption and
    its caption/table children created independently. Thus,
    we need to recalculate our own block-progression dimension
    to take into account the children.
    
    An odd place to do it, but best place it here.
    */
    public void
    recalcOwnBPDAfterLockCheck( RenderingContext rc )
    {
        // Starts from borders and padding alone, so repeated calls never accumulate old child
        // heights.
        allocation_block_progression_dimension
                = getBordersAndPaddingBlockProgressionDimension();

        int caption_height = 0;
        int table_height = 0;
        
        if( _caption != null )
        {
            caption_height += _caption.space_before;
            caption_height += _caption.space_after;
            caption_height
                    += _caption.allocation_block_progression_dimension;
        }
        
        if( m_table != null )
        {
            table_height += m_table.space_before;
            table_height += m_table.space_after;
            table_height
                    += m_table.allocation_block_progression_dimension;
        }
                
        // Side by side, only the taller child counts. Caption 10+5+100=115, table 200, borders 4
        // gives 204.
        allocation_block_progression_dimension += Math.max(
                caption_height,
                table_height
                );
        
        // if we get called by the standard block-level sizing code,
        // we will need to know whether a BPD is specified if we are
        // unable to be split (to shift ourselves to the next page)
        // so store this for later...
        setBlockProgressionDimensionIfSpecified( false );
    }
    
    /**
     * Always true: caption and table are placed next to each other in the inline direction.
     */
    public boolean
    getHasMoreThanOneBlockHorizontally()
    {
        return true;
    }
}
