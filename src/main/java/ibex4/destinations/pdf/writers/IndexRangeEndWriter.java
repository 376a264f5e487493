package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

/**
 * Takes the given BlockOrInlineLevelNode and registers it as the
 * end-of-range index marker closing the range-begin its ref-id names.
 */
public class IndexRangeEndWriter extends IDCollector implements IPDFWriter {

	/**
	 * singleton
	 */
	private static IndexRangeEndWriter _instance = new IndexRangeEndWriter();

	protected IndexRangeEndWriter() {
		super();
	}

	public static IndexRangeEndWriter instance() {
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
		BlockOrInlineLevelNode index_range_end = (BlockOrInlineLevelNode) obj;

		if (index_range_end == null){
			return;
		}

		collectIdAttributes(adapter, tstack, index_range_end, add_objects);

		rc.addIndexRangeEnd(
			index_range_end,
			rc.getPageNumberLogical(),
			rc.getPageNumberPhysical());
	}

}
