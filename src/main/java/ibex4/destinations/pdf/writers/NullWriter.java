/*
 * An IPDFWriter whose write does nothing, for objects that must add no output.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.interfaces.IPDFWriter;

/**
 * The writer of objects that produce no PDF output.
 */
public class NullWriter implements IPDFWriter {
	private static NullWriter _instance = new NullWriter();

	private NullWriter() {
	}

	public static NullWriter getInstance() {
		return _instance;
	}

	/**
	 * Touches no argument, the stacks included, so a call with any values leaves all state
	 * unchanged.
	 */
	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
	}
}
