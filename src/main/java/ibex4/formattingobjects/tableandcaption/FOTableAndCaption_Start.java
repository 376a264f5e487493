/*
 * Lays out a table-and-caption block with the caption placed beside the table on the start side.
 * The caption is positioned first. The table is then narrowed by the caption's inline width,
 * positioned, and shifted past the caption. After both are placed, the block's own
 * block-progression dimension is recalculated. Partial solutions and splitting are both handed to
 * a SolutionHelper in horizontal mode, through a new SolutionHelperAdaptor_FOTableAndCaption_Start
 * each call. Automatic column data comes from the table alone.
 */
package ibex4.formattingobjects.tableandcaption;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.Spacing;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.columnwidthcalcs.AutoData;

import java.util.Iterator;

import system.IEnumerable;

public final class FOTableAndCaption_Start
        extends
            FOTableAndCaption_Horizontal
        implements
            IEnumerable
{
    
    public
    FOTableAndCaption_Start( RenderingContext rc )
    {
        super( rc );
    }
    
    /**
     * Yields the caption before the table, the same order in which positionChildElementsImpl
     * places them.
     */
    public Iterator
    iterator()
    {
        GenericList kids
                = GenericList.make2ObjectList( _caption, m_table );
        return kids.iterator();
    }
        
    public boolean
    positionChildElementsImpl(
            RenderingContext rc,
            AreaStack area_stack,
            int bpd_limit,
            boolean anything_beyond_this_object,
            Spacing spacing,
            int current_column_number_zerobased
            )
    {
        // Runs before either child is positioned, and its returned value is not kept.
        getCaptionWidth( rc );
        
        if( _caption != null )
        {
            positionTableOrCaption(
                    rc,
                    _caption,
                    area_stack,
                    bpd_limit,
                    anything_beyond_this_object,
                    spacing,
                    0,
                    current_column_number_zerobased
                    );
        }
        
        if( m_table != null )
        {
            // the table is narrowed by the caption's width and
            // then shifted past the caption on the start side
            if( _caption != null )
            {
                // Sets the table's end encroachment to the caption's allocation_ipd before the
                // table is positioned. For example, with a caption 30000 wide, the table is laid
                // out 30000 narrower than the available width.
                m_table.end_encroachment
                        = _caption.allocation_ipd;
            }
            
            positionTableOrCaption(
                    rc,
                    m_table,
                    area_stack,
                    bpd_limit,
                    anything_beyond_this_object,
                    spacing,
                    0,
                    current_column_number_zerobased
                    );

            if( _caption != null )
            {
                // Moves the table's left edge by the caption's width after positioning, so the
                // table starts where the caption ends rather than overlapping it.
                m_table.allocation_offset_left_edge
                        += _caption.allocation_ipd;
            }
        }
        
        // Uses the heights the children were given just above, so it must stay after both
        // positionTableOrCaption calls; this method then always reports true.
        recalculateOwnBlockProgressionDimension( rc );
        return( true );
    }
        
    public void
    getPartialSolutionsImpl(
            RenderingContext rc,
            AreaStack area_stack,
            Solution sol,
            GetAreaContext context,
            int current_column_number
            )
    {
        // The adaptor is bound to this block, so the helper reads and rebuilds the caption and
        // table through the _Start child ordering.
        SolutionHelperAdaptor adaptor
                = new SolutionHelperAdaptor_FOTableAndCaption_Start(
                        this
                        );
        SolutionHelper solution_helper
                = new SolutionHelper();
        solution_helper.createPartialSolutionsForHorizontalLayout(
                rc,
                area_stack,
                sol,
                context,
                adaptor,
                current_column_number
                );
    }
    
    public BlockLevelNode
    splitImpl(
            RenderingContext rc,
            AreaStack area_stack,
            FORegion region,
            Solution best,
            GenericList regionUnpositionedBlocks,
            int current_column_number
            )
    {
        SolutionHelperAdaptor adaptor
                = new SolutionHelperAdaptor_FOTableAndCaption_Start(
                        this
                        );
        SolutionHelper solution_helper
                = new SolutionHelper();
        return( solution_helper.splitForHorizontalLayout(
                rc,
                area_stack,
                region,
                best,
                adaptor,
                regionUnpositionedBlocks,
                current_column_number
                ) );
    }
    
    public AutoData
    getCalculateAutoDataImpl( RenderingContext rc, int depth )
    {
        // Only the table supplies automatic width data; the caption is not consulted, and the
        // result is null when there is no table.
        if( m_table != null )
        {
            return( m_table.getCalculateAutoData( rc, depth ) );
        }
        return( null );
    }
}
