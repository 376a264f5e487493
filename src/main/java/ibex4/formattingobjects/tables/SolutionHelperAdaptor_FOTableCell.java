/*
 * Adapts a table cell to the splitting helper for blocks with block-level children. A split
 * creates a new empty cell as the head, moves block-level children into it in order with
 * push_back, and uses a cell splitting solution for the cell.
 */
package ibex4.formattingobjects.tables;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.SolutionHelperAdaptor_BlockWithBlockLevelChildren;
import ibex4.layout.Solution;
import ibex4.layout.TableCellSplittingSolution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTableCell extends SolutionHelperAdaptor_BlockWithBlockLevelChildren {

    private FOTableCell m_cell;
    
    public SolutionHelperAdaptor_FOTableCell(FOTableCell cell)
    {
        super(cell);
        m_cell = cell;
    }    
    
    public BlockLevelNode createObjectOfSameClass(RenderingContext rc) {
        return new FOTableCell(rc);
    }  

    public void addChildElementToHeadElement(BlockLevelNode head, ObjectWithAttributes child) {
        // Children that are not block-level nodes, or a head that is not a cell, are ignored.
        if (head instanceof FOTableCell && child instanceof BlockLevelNode)
        {
            FOTableCell block = (FOTableCell)head;
            block.push_back((BlockLevelNode)child);
        } 
    }   
    
    public Solution getClassSpecificSolution()
    {
        return new TableCellSplittingSolution(m_cell);
    }
}
