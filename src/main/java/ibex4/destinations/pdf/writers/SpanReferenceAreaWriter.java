/*
 * Writes a span reference area by pushing its allocation and content transforms and handing its
 * children to the factory. Only the _All and _None subtypes write children; a _None span on a
 * right-to-left line first has its columns reversed. Both transforms are popped afterward.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.interfaces.IPDFWriter;
import ibex4.regions.SpanReferenceArea;
import ibex4.regions.SpanReferenceArea_All;
import ibex4.regions.SpanReferenceArea_None;

public class SpanReferenceAreaWriter extends IDCollector implements IPDFWriter {

	public void write(WriterAdapter adapter, AreaStack stack,
			TransformationStack tstack, Object obj, boolean add_objects,
			int pass_type) {
		
		SpanReferenceArea sra = (SpanReferenceArea)obj;
		
		/* Make sure the transformations begin operating on the parent element */
		tstack.push(TransformationHelper.makeAllocationTransform(tstack,sra));
		// The content transform builds on the allocation transform pushed just before it, so the
		// order matters.
		tstack.push(TransformationHelper.makeContentTransform(tstack,sra));

		if( sra instanceof SpanReferenceArea_All ) {
			WriterFactory.writeEnumerable(adapter,stack,tstack,sra,add_objects,pass_type);
		}
		else if( sra instanceof SpanReferenceArea_None ) {
			SpanReferenceArea_None sra_all = (SpanReferenceArea_None)sra;
			if( sra.getRTL() ) {
				sra_all.reverseColumnsforRTL(adapter.getRC(),stack.getRegion());
			}		
			WriterFactory.writeEnumerable(adapter,stack,tstack,sra,add_objects,pass_type);
		}
		// Any other span subtype still pushes and pops both transforms but writes nothing.
		tstack.pop();
		tstack.pop();
	}
}
