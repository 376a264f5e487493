/*
 * Lets a placeholder inline register its ids and index keys without producing any marks. The only
 * check is that the object carries attributes: any such object is accepted and anything else is
 * skipped.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.ObjectWithAttributes;

public class PDFWrapperPlaceholderInlineWriter  extends IDCollector implements IPDFWriter {

	public void write(WriterAdapter adapter, AreaStack stack,
			TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		/* Only the ids and index keys carried by the placeholder are collected. */

		if( obj instanceof ObjectWithAttributes ) {
			collectIdsAndIndexKeys(adapter,stack,tstack,(ObjectWithAttributes)obj,add_objects);
		}
	}
}
