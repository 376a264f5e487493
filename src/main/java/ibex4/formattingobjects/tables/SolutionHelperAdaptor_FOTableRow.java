/*
 * Adapts a table row to the splitting helper, treating its cells as children laid out horizontally
 * rather than vertically. A split head is a new row into which cells are inserted by column
 * number. The row itself uses a row splitting solution, and each cell child gets a cell splitting
 * solution.
 */
package ibex4.formattingobjects.tables;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.TableCellSplittingSolution;
import ibex4.layout.TableRowSplittingSolution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

public class SolutionHelperAdaptor_FOTableRow extends SolutionHelperAdaptor {

	private FOTableRow m_row;
	
    public SolutionHelperAdaptor_FOTableRow(FOTableRow block)
    {
        super(block);
        m_row = block;
    }
	
    public boolean empty()
    {
    	return m_row.getCellCount() == 0;
    }


    public int getChildElementsSize() {
    	return m_row.getCellCount();
    }

    public ObjectWithAttributes getChildElementAt(int index) {
        return m_row.getAt(index);
    }
    
    /**
     * Replaces only the first cell identical by reference to existing; if none matches, the row is
     * unchanged.
     */
    public void replace(ObjectWithAttributes existing, ObjectWithAttributes newie) {
        for (int i = 0; i < m_row.getCellCount(); i++) {
            if (m_row.getAt(i) == existing) {
                m_row.setAt(i, newie);
                break;
            }
        }
    }


	public boolean getAllElementsCanBeSplit(RenderingContext rc, GetAreaContext context) {
	    return m_row.getAllElementsCanBeSplit(rc, context);
	}

    public BlockLevelNode createObjectOfSameClass(RenderingContext rc) {
    	return new FOTableRow(rc);
    }

    public void addChildElementToHeadElement(BlockLevelNode head, ObjectWithAttributes child) {
    	if (head instanceof FOTableRow && child instanceof FOTableCell) { 		
    		FOTableRow block = (FOTableRow) head;
    		// Cells are placed by their column number rather than appended at the end.
    		block.insertInColumnNumberPosition((FOTableCell) child, true);
    	}
    }
    
	public Solution getClassSpecificSolution() {
	    // Casts the adapted block back to a row; the constructor accepts only rows.
	    return new TableRowSplittingSolution((FOTableRow)getBlock());
	}	
	
    public boolean getLayoutIsVertical() {
        // Returns false because a row's cells sit side by side rather than stacked.
        return false;
    }
    
    public Solution getClassSpecificSolutionForChild(BlockLevelNode child) 
    {            
        // Only cell children get a class-specific solution; any other child gets null.
        if (child instanceof FOTableCell)
        {
            return new TableCellSplittingSolution(child);              
        }
        return null;
    }
}
