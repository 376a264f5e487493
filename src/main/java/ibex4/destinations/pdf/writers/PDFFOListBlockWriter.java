/*
 * Writes a list block in three steps after collecting ids. The background goes in the allocation
 * frame, the children through writeEnumerable in the content frame, and the borders again in the
 * allocation frame. The borders come after the children, so they are painted over them. A null
 * object returns, and any other type than FOListBlock fails at the cast.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.FOListBlock;
import ibex4.interfaces.IPDFWriter;

public class PDFFOListBlockWriter extends IDCollector implements IPDFWriter {
	public PDFFOListBlockWriter() {
	}
	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		FOListBlock list_block = (FOListBlock)obj;
		if (list_block == null) return;
		collectIdsAndIndexKeys(adapter, stack, tstack, list_block, add_objects);
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, list_block));
		adapter.writeBackground(stack, tstack, list_block, true, add_objects);
		// The content transform is nested on the allocation transform and popped before the
		// borders.
		tstack.push(TransformationHelper.makeContentTransform(tstack, list_block));
		WriterFactory.writeEnumerable(adapter, stack, tstack, list_block, add_objects, pass_type);
		tstack.pop();
		adapter.writeBorders(stack, tstack, list_block, add_objects);
		tstack.pop();
	}
}
