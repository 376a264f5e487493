package ibex4.destinations.pdf.writers;

import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.PDFDeferredLine;

/**
 * Puts a deferred line on its page. The page draws it as a form XObject, and the line's content
 * is laid out into that XObject when the document is complete.
 */
public class PDFDeferredLineWriter {

	public void write(WriterAdapter adapter, TransformationStack tstack, PDFDeferredLine deferred_line, boolean add_objects) {
		if (deferred_line == null || !add_objects) return;
		adapter.addDeferredLine(deferred_line);
	}
}
