/*
 * Shared adaptor behaviour for table-and-caption blocks whose two children sit side by side. It
 * reports a non-vertical layout. It gives each child its own splitting solution according to its
 * type. It overrides first and remove_first to return null, so children are not pulled one by one
 * from the inner table as in the base adaptor.
 */
package ibex4.formattingobjects.tableandcaption;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.layout.Solution;
import ibex4.layout.TableCaptionSplittingSolution;
import ibex4.layout.TableSplittingSolution;
import ibex4.logical.ObjectWithAttributes;

public abstract class SolutionHelperAdaptor_FOTableAndCaption_horizontal
        extends
            SolutionHelperAdaptor_FOTableAndCaption
{
 
    public
    SolutionHelperAdaptor_FOTableAndCaption_horizontal(
            FOTableAndCaption block
            )
    {
        super( block );
    }
   
    public Solution
    getClassSpecificSolutionForChild(
            BlockLevelNode child
            )
    {
        // Tables get a TableSplittingSolution and captions a TableCaptionSplittingSolution; any
        // other child type gets null.
        if( child instanceof FOTable )
        {
            return( new TableSplittingSolution( child ) );
        }
        else if( child instanceof FOTableCaption )
        {
            return( new TableCaptionSplittingSolution( child ) );
        }
        
        return( null );
    }
    
    public boolean
    getLayoutIsVertical()
    {
        return( false );
    }
    
    /**
     * Returns null instead of the inner table's first child, and remove_first below likewise
     * removes nothing.
     */
    public ObjectWithAttributes
    first()
    {
        return( null );
    }
        
    public ObjectWithAttributes
    remove_first()
    {
        return( null );
    }
        
}
