package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.FOListItem;
import ibex4.interfaces.IPDFWriter;

/**
 * Writes a list item like the list block around it: background under the allocation transform,
 * then the label and body, then the borders on top.
 */
public class PDFFOListItemWriter extends IDCollector implements IPDFWriter {

	public PDFFOListItemWriter() {
	}

	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if (!(obj instanceof FOListItem)) return;
		FOListItem list_item = (FOListItem) obj;
		collectIdsAndIndexKeys(adapter, stack, tstack, list_item, add_objects);
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, list_item));
		adapter.writeBackground(stack, tstack, list_item, true, add_objects);
		tstack.push(TransformationHelper.makeContentTransform(tstack, list_item));
		WriterFactory.writeEnumerator(adapter, stack, tstack, list_item.iterator(), add_objects, pass_type);
		tstack.pop();
		adapter.writeBorders(stack, tstack, list_item, add_objects);
		tstack.pop();
	}
}
