/*
 * Adapts a table-and-caption block whose caption precedes the table, for the generic solution
 * helper. The caption is treated as the first child everywhere: in first, in remove_first and in
 * getChildElementAt. Children are taken out of the block by clearing its caption and table slots
 * in that order.
 */
package ibex4.formattingobjects.tableandcaption;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTableAndCaption_Before
        extends
            SolutionHelperAdaptor_FOTableAndCaption
{

    public
    SolutionHelperAdaptor_FOTableAndCaption_Before(
            FOTableAndCaption_Before block
            )
    {
        super( block );
    }
   
    public BlockLevelNode
    createObjectOfSameClass( RenderingContext rc )
    {
        return( new FOTableAndCaption_Before( rc ) );
    }

    public ObjectWithAttributes
    first()
    {
        FOTableCaption cap = _t_and_c.getCaption();
        if( cap != null )
        {
            return( cap );
        }
        FOTable table = _t_and_c.getTable();
        if( table != null )
        {
            return( table );
        }
        return( null );
    }
    
    /**
     * Counts children by asking the block itself rather than this adaptor's indexed view.
     */
    public int
    getChildElementsSize()
    {
        return( _t_and_c.size() );
    }
    
    public ObjectWithAttributes
    remove_first()
    {
        // Detaches the caption from the block first, so repeated calls return the caption, then
        // the table, then null.
        FOTableCaption cap = _t_and_c.getCaption();
        if( cap != null )
        {
            _t_and_c.setCaption( null );
            return( cap );
        }
        FOTable table = _t_and_c.getTable();
        if( table != null )
        {
            _t_and_c.setTable( null );
            return( table );
        }
        return( null );
    }
    
    public ObjectWithAttributes
    getChildElementAt( int i )
    {
        FOTableCaption caption
                = _t_and_c.getCaption();
        FOTable table
                = _t_and_c.getTable();
        // With no caption, index 0 falls back to the table while index 1 still returns it, so both
        // indices yield the same table.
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
