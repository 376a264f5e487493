package ibex4.formattingobjects.tableandcaption;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.TableAndCaptionSplittingSolution;
import ibex4.logical.ObjectWithAttributes;

/**
 * Shared adaptor that lets the generic solution helper treat a table-and-caption as a block with
 * at most two children.
 */
public abstract class SolutionHelperAdaptor_FOTableAndCaption
        extends
            SolutionHelperAdaptor
{
 
    protected FOTableAndCaption _t_and_c;
    /**
     * Captured once in the constructor; later setTable calls on the block do not update it.
     */
    protected FOTable _inner_table;

    public
    SolutionHelperAdaptor_FOTableAndCaption(
            FOTableAndCaption block
            )
    {
        super( block );
        _t_and_c = block;
        // A null block leaves _inner_table null, so first and remove_first then return null.
        if( _t_and_c != null )
        {
            _inner_table = _t_and_c.getTable();
        }
    }
   
    public boolean
    empty()
    {
        return( _t_and_c.empty() );
    }
    
    public ObjectWithAttributes
    first()
    {
        if( _inner_table == null )
        {
            return( null );
        }
        return( _inner_table.first() );
    }
        
    public ObjectWithAttributes
    remove_first()
    {
        if( _inner_table == null )
        {
            return( null );
        }
        return( _inner_table.remove_first() );
    }
        
    public void
    addChildElementToHeadElement(
            BlockLevelNode head, ObjectWithAttributes child
            )
    {
        // Heads that are not FOTableAndCaption, and children other than a caption or table, are
        // silently ignored.
        if( (!( head instanceof FOTableAndCaption ))
                || (!( (child instanceof FOTableCaption)
                        || (child instanceof FOTable) ))
                )
        {
            return;
        }
        FOTableAndCaption block
                = (FOTableAndCaption)head;
        // A caption goes into the caption slot and a table into the table slot, whatever order
        // they arrive in.
        if( child instanceof FOTableCaption )
        {
            block.setCaption( (FOTableCaption)child );
        }
        else if( child instanceof FOTable )
        {
            block.setTable( (FOTable)child );
        }
    }
            
    public Solution
    getClassSpecificSolution()
    {
        // Splitting decisions for the whole block are made by a dedicated table-and-caption
        // solution.
        return( new TableAndCaptionSplittingSolution(
                _t_and_c
                ) );
    }

    public boolean
    getTypeCannotBeSplit(
            ObjectWithAttributes obj
            )
    {
        
        /*
        captions cannot be split, so we return true.
        
        note that here, we are NOT also deciding whether it fits,
        we are just deciding whether it can be split or not.
        */
        
        if( obj instanceof FOTableCaption )
        {
            return( true );
        }
        return( super.getTypeCannotBeSplit( obj ) );
    }
            
    /**
    block-level formatting objects can have containers of children
    which may not be the simple FOBlockGetChildElementsContainer class.
    
    This method is used to get the number of children in this
    block's containers.
    */
    public int
    getChildElementsSize()
    {
        return( _t_and_c.size() );
    }
        
}
