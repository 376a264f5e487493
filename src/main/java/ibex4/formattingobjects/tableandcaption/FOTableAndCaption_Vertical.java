package ibex4.formattingobjects.tableandcaption;

import ibex4.renderer.RenderingContext;

/**
 * Base for layouts where caption and table are stacked in the block-progression direction.
 */
public abstract class FOTableAndCaption_Vertical
        extends
            FOTableAndCaption
{

    public
    FOTableAndCaption_Vertical( RenderingContext rc )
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
        // Reset to borders and padding first, so repeated calls do not accumulate old child
        // heights.
        allocation_block_progression_dimension
                = getBordersAndPaddingBlockProgressionDimension();
        // Stacked children add up. Borders 4, caption 10+5+100=115 and table 200 give 319.
        if( _caption != null )
        {
            allocation_block_progression_dimension
                    += _caption.space_before;
            allocation_block_progression_dimension
                    += _caption.space_after;
            allocation_block_progression_dimension
                    += _caption.allocation_block_progression_dimension;
        }
        if( m_table != null )
        {
            allocation_block_progression_dimension
                    += m_table.space_before;
            allocation_block_progression_dimension
                    += m_table.space_after;
            allocation_block_progression_dimension
                    += m_table.allocation_block_progression_dimension;
        }
        
        // if we get called by the standard block-level sizing code,
        // we will need to know whether a BPD is specified if we are
        // unable to be split (to shift ourselves to the next page)
        // so store this for later...
        setBlockProgressionDimensionIfSpecified( false );
    }
    
    /**
     * Always false: caption and table never share a horizontal band in this layout.
     */
    public boolean
    getHasMoreThanOneBlockHorizontally()
    {
        return false;
    }
    
}
