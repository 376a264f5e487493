/*
 * Writes a table body: it marks which rows are the table's first and last, then writes the rows
 * through writeEnumerable under the body's allocation and content transforms. The flags are reset
 * on every call, so values left from an earlier pass are replaced.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.interfaces.IPDFWriter;

import java.util.Iterator;

public class PDFFOTableBodyWriter extends IDCollector implements IPDFWriter {
	public PDFFOTableBodyWriter() {
	}
	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		FOTableBody body = (FOTableBody)obj;
		if (body == null) return;
		collectIdsAndIndexKeys(adapter, stack, tstack, body, add_objects);
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, body));

		tstack.push(TransformationHelper.makeContentTransform(tstack, body));
		// Mark the first and last rows of the table.
		if (!body.empty()) {
			int count = body.size();
			int i = 0;
			Iterator rowitr = body.iterator();
			while (rowitr.hasNext()) {
				FOTableRow row = (FOTableRow)rowitr.next();
				row.is_first_row = false;
				row.is_last_row = false;
				// Only the first row of the first body and the last row of the last body are
				// marked; a table with a single body of three rows marks row 0 first and row 2
				// last, and a one-row body that is both first and last marks that row both ways.
				if (body.is_first_body && i == 0)
					row.is_first_row = true;
				if (body.is_last_body && i + 1 == count)
					row.is_last_row = true;
				i++;
			}
		}
		WriterFactory.writeEnumerable(adapter, stack, tstack, body, add_objects, pass_type);
		tstack.pop(); // Content transform.
		tstack.pop(); // Allocation transform.
	}
}
