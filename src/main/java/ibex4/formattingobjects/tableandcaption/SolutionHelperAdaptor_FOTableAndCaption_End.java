/*
 * Adapts a table-and-caption block with the caption on the end side for horizontal solution
 * handling. Indexed access puts the table first and the caption second. Child solutions, layout
 * direction and the empty first and remove_first come from the horizontal base.
 */
package ibex4.formattingobjects.tableandcaption;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTableAndCaption_End
        extends
            SolutionHelperAdaptor_FOTableAndCaption_horizontal
{
 
    public
    SolutionHelperAdaptor_FOTableAndCaption_End(
            FOTableAndCaption_End block
            )
    {
        super( block );
    }
   
    public ObjectWithAttributes
    getChildElementAt( int i )
    {
        FOTableCaption caption
                = _t_and_c.getCaption();
        FOTable table
                = _t_and_c.getTable();
        // Index 0 is the table, or the caption if there is no table; index 1 is the caption; other
        // indices give null.
        if( i == 0 )
        {
            if( table != null )
            {
                return( table );
            }
            return( caption );
        }
        if( i == 1 )
        {
            return( caption );
        }
        return( null );
    }
   
    public BlockLevelNode
    createObjectOfSameClass( RenderingContext rc )
    {
        return( new FOTableAndCaption_End( rc ) );
    }
        
}
