/*
 * Draws a block whose children are blocks, through one shared instance returned by getInstance.
 * After collecting IDs and index keys, it writes the children between an allocation transform and
 * a content transform. Background and borders are painted only when the block generates areas
 * besides its children. Floats are written only when the block is also a reference area.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.BlockWithBlockLevelChildren;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IPDFWriter;

public class PDFBlockWithBlockLevelChildrenWriter
	extends IDCollector
	implements
		IPDFWriter {
	/**
	 * singleton
	 */
	private static PDFBlockWithBlockLevelChildrenWriter _instance = new PDFBlockWithBlockLevelChildrenWriter();

	protected PDFBlockWithBlockLevelChildrenWriter() {
		super();
	}

	public static PDFBlockWithBlockLevelChildrenWriter getInstance() {
		return _instance;
	}

	@Override
	public void write(
		final WriterAdapter adapter,
		final AreaStack stack,
		final TransformationStack tstack,
		final Object obj,
		final boolean add_objects,
		final int pass_type) {

		if (!(obj instanceof BlockWithBlockLevelChildren)) {
			return;
		}
		BlockWithBlockLevelChildren block_w_block_level_children =
			(BlockWithBlockLevelChildren) obj;
		collectIdsAndIndexKeys(adapter, stack, tstack, block_w_block_level_children, add_objects);

		tstack.push(TransformationHelper.makeAllocationTransform(tstack, block_w_block_level_children));
		// Background and borders use the same test, so a block that only wraps its children adds
		// no painting of its own.
		if (block_w_block_level_children.getGeneratesAnyAreasOtherThanChildren()) {
			adapter.writeBackground(stack, tstack, block_w_block_level_children, true, add_objects);
		}

		tstack.push(TransformationHelper.makeContentTransform(tstack, block_w_block_level_children));
		WriterFactory.writeEnumerable(adapter, stack, tstack, block_w_block_level_children, add_objects, pass_type);

		// Floats are written inside the content transform, after the children, and only for blocks
		// that act as a reference area.
		if (block_w_block_level_children instanceof AReferenceArea) {
			
			WriterFactory.writeGenericList(
				adapter,
				stack,
				tstack,
				block_w_block_level_children.getFloatsDescendantFromThisRefArea(),
				add_objects,
				pass_type);
		}
		tstack.pop();
		if (block_w_block_level_children.getGeneratesAnyAreasOtherThanChildren()) {
			adapter.writeBorders(stack, tstack, block_w_block_level_children, add_objects);
		}
		tstack.pop();
	}
}
