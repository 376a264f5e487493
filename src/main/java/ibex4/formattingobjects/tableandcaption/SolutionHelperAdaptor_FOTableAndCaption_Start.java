/*
 * Adapts a table-and-caption block with the caption on the start side for horizontal solution
 * handling. Indexed access puts the caption first, matching FOTableAndCaption_Start's iterator and
 * positioning order. The remaining behaviour is inherited from the horizontal base.
 */
package ibex4.formattingobjects.tableandcaption;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTableAndCaption_Start
        extends
            SolutionHelperAdaptor_FOTableAndCaption_horizontal
{
 
    public
    SolutionHelperAdaptor_FOTableAndCaption_Start(
            FOTableAndCaption_Start block
            )
    {
        super( block );
    }
   
    public BlockLevelNode
    createObjectOfSameClass( RenderingContext rc )
    {
        return( new FOTableAndCaption_Start( rc ) );
    }
    
    public ObjectWithAttributes
    getChildElementAt( int i )
    {
        FOTableCaption caption
                = _t_and_c.getCaption();
        FOTable table
                = _t_and_c.getTable();
        // Index 0 is the caption, or the table if there is no caption; index 1 is the table; other
        // indices give null.
        if( i == 0 )
        {
            if( caption != null )
            {
                return( caption );
            }
            return( table );
        }
        if( i == 1 )
        {
            return( table );
        }
        return( null );
    }
        
}
