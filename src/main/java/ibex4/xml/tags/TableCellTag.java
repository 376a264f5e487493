/*
 * Handles table-cell elements by keeping a row on the context stack for cells to join. start finds
 * the enclosing section, reuses an open row or starts an implied one, applies properties 204 and
 * 201, records the cell's columns and pushes the cell. end pops the cell and, only when that cell
 * ended its row, also pops the row and has the body update rowspans. Otherwise the row stays open
 * for the next cell.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableFooter;
import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.formattingobjects.tables.FOTableWithFixedHeaders_Collapsed_Borders;
import ibex4.formattingobjects.tables.FOTableWithFixedHeaders_Separate_Borders;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders_Collapsed_Borders;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders_Separate_Borders;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class TableCellTag extends Tag {
	
	private static Class[] validParents = { 
		ibex4.utils.TypeHelper.typeof(FOTableBody.class),
		ibex4.utils.TypeHelper.typeof(FOTableHeader.class),
		ibex4.utils.TypeHelper.typeof(FOTableFooter.class)
	};
	
	private static Class[] rowTypes = {
		ibex4.utils.TypeHelper.typeof(FOTableRow.class)
	};
	
	/**
	 * Passed alongside rowTypes when searching for an open row; it lists the four table variants
	 * and the three section types.
	 */
	private static Class[] tableTypes = {
		ibex4.utils.TypeHelper.typeof(FOTableWithFixedHeaders_Collapsed_Borders.class),
		ibex4.utils.TypeHelper.typeof(FOTableWithFixedHeaders_Separate_Borders.class),
		ibex4.utils.TypeHelper.typeof(FOTableWithVariableHeaders_Collapsed_Borders.class),
		ibex4.utils.TypeHelper.typeof(FOTableWithVariableHeaders_Separate_Borders.class),
		
		ibex4.utils.TypeHelper.typeof(FOTableBody.class),		
		ibex4.utils.TypeHelper.typeof(FOTableHeader.class),		
		ibex4.utils.TypeHelper.typeof(FOTableFooter.class),		
	};
	
	/**
	 * The new row gets properties from no attributes and the current top of the context as its
	 * parent, and is added to the body; the caller pushes it.
	 */
	private FOTableRow startNewRow(RenderingContext rc, XMLContext context, FOTableBody body) {
		FOTableRow row = new FOTableRow(rc);
		row.setProperties_ZOrder_Parent(null, context, true);
		row.setParent(context.peek());
		body.addRow(row);		
		return row;
	}

	public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
		if(context.getClass().equals(ibex4.utils.TypeHelper.typeof(XMLContext.class))) {
			
		}		
		boolean startedImpliedRow = false;		
		FOTableBody body = (FOTableBody)context.getGoingBackUpStack(validParents);
		if(body==null) {
			throw new IbexException(
				context.getXMLLocation() + 	
				" Found a " + 
				"table-cell" + 
				" not contained in a " + 
				"table-body" +
				" or " +
				"table-header" +
				" or " +
				"table-footer"
			);
		}		
		FOTableRow row = (FOTableRow)context.getGoingBackUpStack(rowTypes, tableTypes);
		// When no open row is found, an implied row is started and flagged, so property 204 below
		// does not start a second row.
		if(row==null) {
			startedImpliedRow = true;
			row = startNewRow(rc, context, body);
			context.push(row);
		}
		FOTableCell cell = new FOTableCell(rc);
		cell.setProperties_ZOrder_Parent(attrs, context, true);			
		// With the setting on, a cell spanning more than one row inherits the row's property 134
		// unless it specifies its own.
		if(rc.Settings.RowKeepImpliesCellKeep) {
			if(cell.getRowspan()>1 && row!=null) {
				if(row.getHasProperty((short) 134) && !cell.getHasProperty((short) 134)) {
					cell.setProperty((short) 134, row.get((short) 134));
				}
			}
		}
		// When property 204 is "true" on a cell joining an existing row, the top of the context is
		// popped and a fresh row is pushed for this cell.
		if(cell.get((short) 204).getSpecifiedEquals("true") && !startedImpliedRow) {
			context.pop();					
			row = startNewRow(rc, context, body);
			context.push(row);
		}
		// The flag makes end pop the row after this cell.
		if(cell.get((short) 201).getSpecifiedEquals("true")) {
			cell.setCellEndedRow(true);
		}
		cell.setParent(context.peek());
		row.addSettingColumnNumber(cell);
		ibex4.formattingobjects.tables.FOTable table = context.getContainingTable();
		if(table!=null) {
			// The zero-based highest column becomes a one-based count; a cell reaching column
			// index 2 reports 3.
			int highest = cell.getColumnNumberHighestZeroBased() + 1;
			table.updateHighestColumnNumberDiscovered(highest);
		}
		context.push(cell);
	}
	
	public void end(RenderingContext rc, XMLContext context) {
		FOTableCell cell = (FOTableCell)context.peek();
		context.pop();
		// The entry beneath the cell is popped whatever it is; rowspans are updated only when it
		// is a row whose parent is an FOTableBody.
		if(cell.getEndedRow()) {
			Object maybeRow = context.peek();
			context.pop();
			if(maybeRow instanceof FOTableRow) {
				FOTableRow row = (FOTableRow)maybeRow;
				Object prnt = row.getParent();
				if(prnt instanceof FOTableBody) {
					FOTableBody body = (FOTableBody)prnt;
					body.updateRowspansAfterReadingAllCellsInRow(row);
				}				
			}			
		}		
	}
}
