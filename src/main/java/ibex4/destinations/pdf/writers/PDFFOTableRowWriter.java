/*
 * Writes a table row by passing each cell, with the same pass_type, to WriterFactory under the
 * row's allocation and content transforms. Ids are collected on every call, whatever the pass. One
 * shared instance is reached through instance(), and the private constructor keeps it the only
 * one.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.interfaces.IPDFWriter;

import java.util.Iterator;

public class PDFFOTableRowWriter extends IDCollector implements IPDFWriter {
	/**
	 * The writer keeps no per-row fields, so all callers share this one object.
	 */
	private static PDFFOTableRowWriter _instance = new PDFFOTableRowWriter();
	private PDFFOTableRowWriter() {}
	public static PDFFOTableRowWriter instance() { return _instance; }
	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if (!(obj instanceof FOTableRow)) return;
		FOTableRow row = (FOTableRow) obj;
		collectIdsAndIndexKeys(adapter, stack, tstack, row, add_objects);
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, row));
		tstack.push(TransformationHelper.makeContentTransform(tstack, row));
		Iterator cellitr = row.iterator();
		while (cellitr.hasNext()) {
			// Every child of a row must be an FOTableCell, or the cast fails.
			FOTableCell cell = (FOTableCell) cellitr.next();
			WriterFactory.write(adapter, stack, tstack, cell, add_objects, pass_type);
		}
		tstack.pop();
		tstack.pop();
	}
}
