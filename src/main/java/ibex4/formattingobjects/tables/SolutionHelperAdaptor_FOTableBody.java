/*
 * Adapts a table body to the generic splitting helper, treating its rows as the children that move
 * into a new head body. After a split, postSplitProcessing repairs the head: it finds rowspanned
 * cells that end in or run past the head's last row and splits them between head and remainder. It
 * also expands cells to row heights and recomputes the head's block-progression dimension.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.TableBodySplittingSolution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

public class SolutionHelperAdaptor_FOTableBody extends SolutionHelperAdaptor
{

    private FOTableBody m_body;

    public SolutionHelperAdaptor_FOTableBody(FOTableBody block)
    {
        super(block);
        m_body = block;
    }


    public void preprocess()
    {
    }
    
    public boolean getHeadersAreFixed()
    {
        // Whether headers count as fixed follows the type of the containing table; with no table
        // the superclass answer is used.
        FOTable table = m_body.getContainingTable();
        if(table != null)
        {
            return table instanceof FOTableWithFixedHeaders;            
        }
        else
        {
            return super.getHeadersAreFixed();
        }
    }

    public boolean empty()
    {
        return m_body.size() == 0;
    }

    public int getChildElementsSize()
    {
        return m_body.size();
    }

    public ObjectWithAttributes getChildElementAt(int index)
    {
        return m_body.getAt(index);
    }

    public BlockLevelNode createObjectOfSameClass(RenderingContext rc)
    {
        return new FOTableBody(rc);
    }

    public void addChildElementToHeadElement(BlockLevelNode head, ObjectWithAttributes child)
    {
        if (head instanceof FOTableBody && child instanceof FOTableRow)
        {
            FOTableBody block = (FOTableBody) head;
            block.addRow((FOTableRow) child);
        }
    }

    public ObjectWithAttributes first()
    {
        if (m_body == null || m_body.empty()) return null;
        return m_body.getFirstRow();
    }


    public void postSplitProcessing(RenderingContext rc, AreaStack stack, FORegion region, 
            BlockLevelNode heado, boolean didSplitLastRow, int current_column_number)
    {
        // Returns at once unless the head is a non-empty body.
        if (!(heado instanceof FOTableBody)) return;
        FOTableBody head = (FOTableBody)heado;
        if (head == null || head.size() ==0) return;
        GenericList cells_which_finished_in_last_row_of_head = new GenericList();
        GenericMap cells_extending_beyond_head = new GenericMap();
        // Fills the map with cells whose rowspan reaches past the head and the list with cells
        // finishing in its last row; both drive the splitting steps below.
        head.findDanglingRowspans2(cells_extending_beyond_head, 
                cells_which_finished_in_last_row_of_head);

        // Height is recomputed here before any cell splitting, and again at the end after cells
        // have been expanded and split.
        head.recalculateOwnBlockProgressionDimension(rc);

        if (didSplitLastRow)
        {   //Handle scenario where a rowspan is on the last row in head and didnt 
            //complete.
            m_body.splitRowspanCellsEndingInLastRow(rc, stack, region, head, 
                    cells_which_finished_in_last_row_of_head, current_column_number);
        }
        // Head size is checked again before row heights are calculated and cells are expanded.
        if (head == null || head.size() ==0) return;
        head.postSplitCalcRowHeightThenExpandCellsToRowHeight(rc);

        // Cells passing through the last row are split only when the dangling-rowspan search found
        // any.
        if (!GenericMap.empty(cells_extending_beyond_head))
        {
            m_body.splitCellsPassingThroughLastRow(rc, stack, region, cells_extending_beyond_head,
                    head, didSplitLastRow, current_column_number);
        }
        // recalculate after the cells have been expanded and split
        head.recalculateOwnBlockProgressionDimension(rc);

        // Runs last, after all splitting and height recalculation on the head.
        head.resetRowspansAtEndOfTable();
    }

    public Solution getClassSpecificSolution()
    {
        return new TableBodySplittingSolution(m_body);
    }

    public ObjectWithAttributes remove_first()
    {
        return m_body.remove_first();
    }


    public int getPendingRowspanForCellsWhichHaveKeepTogether(RenderingContext rc, 
            ObjectWithAttributes arow, int mps)
    {
        // A child that is not a row contributes no pending rowspan.
        if(!(arow instanceof FOTableRow))
        {
            return 0;
        }
        FOTableRow row = (FOTableRow)arow;
        return row.getPendingRowspanForCellsWhichHaveKeepTogether(rc, mps);
    }

    public boolean shouldTryAndSplitRow(RenderingContext rc, int acceptedBlocks, 
            int blocksWithKeepWithNext, int availableExcludingHeader, 
            GetAreaContext context)
    {
        // The decision is left entirely to the body.
        return m_body.shouldTryAndSplitRow(rc, acceptedBlocks, blocksWithKeepWithNext, 
                availableExcludingHeader, context);
    }

}
