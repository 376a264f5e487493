/*
 * Creates table-body blocks, attaches each one to the table found through the context, and pops a
 * row left open when the body ends.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class TableBodyTag extends AbstractBlockTag {
	protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
		return new FOTableBody(rc);
	}

	public void attachChildObjectToParent(XMLContext context, ibex4.formattingobjects.BlockLevelNode block) {
		FOTable table = context.getContainingTable();
		// A body outside any table is a thrown error carrying the element's XML location, not a
		// logged warning.
		if(table==null) {
			throw new IbexException(
				block.getXMLLocation() + 	
				" Found a " + 
				"table-body" + 
				" not contained in a " + 
				"table"
			);
		}
		table.addBody((FOTableBody)block);
	}

	protected void preEnd(RenderingContext rc, XMLContext context, ibex4.formattingobjects.BlockLevelNode block) {
		// TableCellTag leaves a row on the context stack unless a cell ended it, so a row still on
		// top here is popped before the body closes.
		ObjectWithAttributes top = context.peek();
		if(top instanceof FOTableRow) {
			context.pop();
		}
	}
}
