/*
 * Handles the document root by collecting its ids and index keys only; nothing is drawn, and any
 * object that is not a document is ignored.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.FODocument_Implementation;

public class PDFRootWriter extends IDCollector implements IPDFWriter {

	public void write(WriterAdapter adapter, AreaStack stack,
			TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if( !(obj instanceof FODocument_Implementation) ) {
			return;
		}
		FODocument_Implementation doc = (FODocument_Implementation)obj;
		if( doc == null ) {
			return;
		}
		// The root adds no transforms, so the stacks are passed through untouched.
		collectIdsAndIndexKeys(adapter,stack,tstack,doc,add_objects);
	}
}
