package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.PDFPath;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.ObjectWithAttributes;
import ibex4.utils.SegmentListWrapper;

import java.util.Iterator;

/**
 * Writes the border and background segments held by a SegmentListWrapper: paths go straight to
 * the adapter under the current transform, everything else through its own writer.
 */
public class PDFSegmentListHolderWriter implements IPDFWriter {

	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if (!(obj instanceof SegmentListWrapper)) return;
		SegmentListWrapper holder = (SegmentListWrapper) obj;
		ObjectWithAttributes owner = stack.peek();
		int z = owner == null ? 0 : owner.z_index;
		Iterator segmentitr = holder.getSegments().iterator();
		while (segmentitr.hasNext()) {
			Object segment = segmentitr.next();
			if (segment instanceof PDFPath) {
				adapter.addObject(tstack.peek(), (PDFPath) segment, z, add_objects);
			}
			else {
				WriterFactory.write(adapter, stack, tstack, segment, add_objects, pass_type);
			}
		}
	}
}
