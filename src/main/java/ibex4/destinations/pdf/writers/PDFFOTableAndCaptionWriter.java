/*
 * Writes a table-and-caption by collecting its ids and then writing the table followed by the
 * caption. Both are written under its allocation and content transforms, with pass_type passed
 * through. The wrapper draws no background or borders of its own. Either part may be missing and
 * is then skipped, and any other type than FOTableAndCaption fails at the cast.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.tableandcaption.FOTableAndCaption;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.interfaces.IPDFWriter;

public class PDFFOTableAndCaptionWriter extends IDCollector implements IPDFWriter {
	public PDFFOTableAndCaptionWriter() {
	}
	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		FOTableAndCaption table_and_caption = (FOTableAndCaption)obj;
		if (table_and_caption == null) return;
		collectIdsAndIndexKeys(adapter, stack, tstack, table_and_caption, add_objects);
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, table_and_caption));
		tstack.push(TransformationHelper.makeContentTransform(tstack, table_and_caption));
		FOTableCaption caption = table_and_caption.getCaption();
		FOTable table = table_and_caption.getTable();
		// The table is written before the caption, so where they overlap the caption's content is
		// emitted later and lies on top.
		if (table != null) WriterFactory.write(adapter, stack, tstack, table, add_objects, pass_type);
		if (caption != null) WriterFactory.write(adapter, stack, tstack, caption, add_objects, pass_type);
		tstack.pop();
		tstack.pop();
	}
}
