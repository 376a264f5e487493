/*
 * Draws a block container. It records IDs and index keys, pushes the allocation transform and
 * paints the background, then pushes the content transform and clips to the container. It writes
 * the children and any floats, stops clipping and pops the content transform, then paints the
 * borders in allocation space before the final pop.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.FOBlockContainer;
import ibex4.interfaces.IPDFWriter;

public class PDFBlockContainerWriter extends IDCollector implements IPDFWriter {

	/**
	 * Constructor for PDFBlockContainerWriter.
	 */
	public PDFBlockContainerWriter() {
		super();
	}

	@Override
	public void write(
		final WriterAdapter adapter,
		final AreaStack stack,
		final TransformationStack tstack,
		final Object obj,
		final boolean add_objects,
		final int pass_type) {

		// Objects of any other type produce no output.
		if (!(obj instanceof FOBlockContainer)){
			return;
		}

		FOBlockContainer block_container = (FOBlockContainer) obj;
		collectIdsAndIndexKeys(adapter, stack, tstack, block_container, add_objects);

		tstack.push(TransformationHelper.makeAllocationTransform(tstack, block_container));
		adapter.writeBackground(stack, tstack, block_container, true, add_objects);
		tstack.push(TransformationHelper.makeContentTransform(tstack, block_container));
		// Clipping wraps both children and floats, so both are cut to the container; it must stop
		// before the content transform is popped.
		ClippingHelper.startClipping(adapter, tstack, block_container, add_objects);
		WriterFactory.writeEnumerable(adapter, stack, tstack, block_container, add_objects, pass_type);

		GenericList floats = block_container.getFloatsDescendantFromThisRefArea();
		if (!GenericList.empty(floats))
			WriterFactory.writeGenericList(adapter, stack, tstack, floats, add_objects, pass_type);
			
		ClippingHelper.stopClipping(adapter, tstack, block_container, add_objects);
		tstack.pop();
		// Borders are drawn after the content, in allocation coordinates.
		adapter.writeBorders(stack, tstack, block_container, add_objects);
		tstack.pop();
	}

}
