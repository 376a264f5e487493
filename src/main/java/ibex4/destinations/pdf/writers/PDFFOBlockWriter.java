/*
 * Draws a block through its one shared instance. After collecting IDs and index keys, it paints
 * the background in allocation coordinates and counts the block once in the rendering context. It
 * then writes the block's formatted lines and blocks in content coordinates, and paints the
 * borders after popping back to allocation coordinates.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.FOBlock;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

/**
 * Writes a block: its background, its formatted lines and
 * child blocks, and its borders.
 *
 * <br>
 */
public class PDFFOBlockWriter extends IDCollector implements IPDFWriter {

	/**
	 * singleton
	 */
	private static PDFFOBlockWriter _instance = new PDFFOBlockWriter();

	/**
	 * No public constructor
	 */
	protected PDFFOBlockWriter() {
		super();
	}

	public static PDFFOBlockWriter instance() {
		return _instance;
	}

		@Override
	public void write(
		WriterAdapter adapter,
		AreaStack stack,
		TransformationStack tstack,
		Object obj,
		boolean add_objects,
		int pass_type) {

		final FOBlock block = (FOBlock) obj;

		// A null object returns before any transform is pushed, so the stack stays balanced.
		if (block == null)
			return;

		this.collectIdsAndIndexKeys(adapter, stack, tstack, block, add_objects);

		tstack.push(TransformationHelper.makeAllocationTransform(tstack, block));
		adapter.writeBackground(stack, tstack, block, true, add_objects);

		RenderingContext rc = adapter.getRC();

		//count each block once, not once per split part
		if (block.getIsLeadingPart() || !block.getHasBeenSplit()) {
			rc.incrementBlockElementWrittenCount();
		}

		tstack.push(TransformationHelper.makeContentTransform(tstack, block));
		int line_count =
			block.getFormattedLinesAndBlocksCount();

		// With no lines or blocks, flag setting and enumeration are skipped, but background and
		// borders are still drawn; last-line flags are set before the lines are written.
		if (line_count > 0) {
			block.setLastLineInParagraphFlags();

			WriterFactory.writeEnumerator(
				adapter,
				stack,
				tstack,
				block.getFormattedLinesAndBlocksEnumerator(),
				add_objects,
				pass_type);
		}
		tstack.pop();
		adapter.writeBorders(stack, tstack, block, add_objects);

		tstack.pop();
	}
}
