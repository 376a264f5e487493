package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.color.FOColour;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.interfaces.IPDFWriter;
import ibex4.properties.Property;

/**
 * One shared instance. pass_type selects the work: 0 content and floats, 1 background, 2 borders.
 */
public class PDFFOTableCellWriter extends IDCollector implements IPDFWriter {
	private static PDFFOTableCellWriter _instance = new PDFFOTableCellWriter();
	protected PDFFOTableCellWriter() {}
	public static PDFFOTableCellWriter getInstance() { return _instance; }
	/**
	 * When the cell's property 27 colour is non-null and transparent, it takes the first
	 * non-transparent value from, in order: row, body, the column at the cell's lowest zero-based
	 * index, table. Background traits are recalculated in every case.
	 */
	private void updateBackgroundColor(FOTableCell cell) {
		// Test to see if color is already set.
		Property prop = cell.get((short) 27);
		FOColour tmp = prop.getColor(cell);
		// Is it set?
		if (tmp != null && tmp.getIsTransparent()) {
			// No.
			boolean found = false;
			// Get closest node; should be a row.
			FOTableRow row = cell.getParentAsRowOrNull();
			if (row != null) {
				// Yes it is.
				tmp = row.get((short) 27).getColor(row);
				if (!tmp.getIsTransparent()) {
					// See of a color was declared.
					cell.setAttribute((short) 27, tmp);
					found = true;
				} else {
					// Could be a body; this design doesn't eliminate bodies.

					FOTableBody body = (FOTableBody)row.getParent();
					if (body != null) {
						tmp = body.get((short) 27).getColor(body);
						if (!tmp.getIsTransparent()) {
							// See of a color was declared.
							cell.setAttribute((short) 27, tmp);
							found = true;
						} else {
							// Acquire the current column number.
							int cn = cell.getColumnNumberLowestZeroBased();
							FOTable table = (FOTable)body.getParent();
							// Columns are sequential.
							GenericList list = table.getColumns();
							// Column lookup is skipped when there is no column list or it has no
							// entry at the index.
							if (list != null && list.size() > cn) {
								FOTableColumn col = (FOTableColumn)list.get(cn);
								tmp = col.get((short) 27).getColor(col);
								// See of a color was declared.
								if (!tmp.getIsTransparent()) {
									cell.setAttribute((short) 27, tmp);
									found = true;
								}
							}
							if (!found) {
								// Final case sets either from the table level or determines via inherit or
								// initial that no value is set.
								if (table != null) {
									tmp = table.get((short) 27).getColor(table);
									// See of a color was declared.
									if (!tmp.getIsTransparent()) {
										cell.setAttribute((short) 27, tmp);
										found = true;
									}
								}
							}
						}
					}
				}
			}
		}
		cell.calcBackgroundTraits();
	}

	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if (!(obj instanceof FOTableCell)) return;
		FOTableCell cell = (FOTableCell) obj;
		// Colour resolution runs only on pass 1, just before the background is drawn. Ids are
		// collected only on pass 0, so they are gathered once.
		if (pass_type == 1) updateBackgroundColor(cell);
		if (pass_type == 0) {
			collectIdsAndIndexKeys(adapter, stack, tstack, cell, add_objects);
		}
		// The allocation transform is pushed for every pass. Any pass value other than 0, 1 or 2
		// pushes and pops it with nothing drawn.
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, cell));
		switch (pass_type) {
		case 0:
			tstack.push(TransformationHelper.makeContentTransform(tstack, cell));
			WriterFactory.writeEnumerable(adapter, stack, tstack, cell, add_objects, pass_type);
			WriterFactory.writeGenericList(adapter, stack, tstack, cell.getFloatsDescendantFromThisRefArea(), add_objects, pass_type);
			tstack.pop();
			break;
		case 1:
			adapter.writeBackground(stack, tstack, cell, true, add_objects);
			break;
		case 2:
			adapter.writeBorders(stack, tstack, cell, add_objects);
			break;
		}
		tstack.pop();
	}
}
