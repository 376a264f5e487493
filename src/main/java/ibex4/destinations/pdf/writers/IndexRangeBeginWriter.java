/*
 * Registers the start of an index range. For each node passed to write, it first records any ID
 * through the inherited collectIdAttributes. When property 226 is present, it then gives that
 * value, the property 225 value, the node itself and the current physical page number to the
 * rendering context. One shared instance, held in a static field, serves all callers.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

/**
 * Takes the given BlockOrInlineLevelNode and registers it as a
 * start-of-range index marker.
 */
public class IndexRangeBeginWriter extends IDCollector implements IPDFWriter {

	/**
	 * singleton
	 */
	private static IndexRangeBeginWriter _instance = new IndexRangeBeginWriter();

	protected IndexRangeBeginWriter() {
		super();
	}

	/**
	 * Every call returns the same instance, which is created when the class is loaded.
	 */
	public static IndexRangeBeginWriter instance() {
		return _instance;
	}

	/**
	 * @see ibex4.interfaces.IPDFWriter#write(WriterAdapter, AreaStack,
	 *      TransformationStack, Object, boolean, int)
	 */
	public void write(
		final WriterAdapter adapter,
		final AreaStack stack,
		final TransformationStack tstack,
		final Object obj,
		final boolean add_objects,
		final int pass_type) {

		RenderingContext rc = adapter.getRC();
		BlockOrInlineLevelNode index_range_begin = (BlockOrInlineLevelNode) obj;

		if (index_range_begin == null){
			return;
		}

		// Only ID collection runs here: unlike collectIdsAndIndexKeys, no ordinary index entry is
		// added and no XY position is logged.
		collectIdAttributes(adapter, tstack, index_range_begin, add_objects);

		String index_key;
		String index_class;
		if (index_range_begin.getHasProperty((short) 226)) {
			index_key = index_range_begin.get((short) 226).getString(index_range_begin);
			index_class = index_range_begin.get((short) 225).getString(index_range_begin);
			rc.addIndexBeginEntry(
				index_key,
				index_class,
				index_range_begin,
				rc.getPageNumberPhysical());
		}
	}

}
