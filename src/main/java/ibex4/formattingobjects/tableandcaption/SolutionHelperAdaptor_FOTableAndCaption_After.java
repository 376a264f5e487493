/*
 * Adapts a table-and-caption block whose caption follows the table, for the generic solution
 * helper. In every lookup the table comes before the caption: in indexed access, in first, and in
 * remove_first. Removal empties the block's table slot before its caption slot.
 */
package ibex4.formattingobjects.tableandcaption;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTableAndCaption_After
        extends
            SolutionHelperAdaptor_FOTableAndCaption
{

    public
    SolutionHelperAdaptor_FOTableAndCaption_After(
            FOTableAndCaption_After block
            )
    {
        super( block );
    }
   
    public BlockLevelNode
    createObjectOfSameClass( RenderingContext rc )
    {
        return( new FOTableAndCaption_After( rc ) );
    }
    
    public ObjectWithAttributes
    getChildElementAt( int i )
    {
        FOTableCaption caption
                = _t_and_c.getCaption();
        FOTable table
                = _t_and_c.getTable();
        // Index 0 is the table, or the caption when there is no table; index 1 is always the
        // caption. For example, with only a caption, both 0 and 1 return it; any other index
        // returns null.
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
    
    public ObjectWithAttributes
    first()
    {
        FOTable table = _t_and_c.getTable();
        if( table != null )
        {
            return( table );
        }
        FOTableCaption cap = _t_and_c.getCaption();
        if( cap != null )
        {
            return( cap );
        }
        return( null );
    }
    
    public ObjectWithAttributes
    remove_first()
    {
        // Clears the table slot before returning it, so successive calls give the table, then the
        // caption, then null, leaving the block empty.
        FOTable table = _t_and_c.getTable();
        if( table != null )
        {
            _t_and_c.setTable( null );
            return( table );
        }
        FOTableCaption cap = _t_and_c.getCaption();
        if( cap != null )
        {
            _t_and_c.setCaption( null );
            return( cap );
        }
        return( null );
    }
        
}
