/*
 * Writes a sub-region by pushing its allocation transform and then its content transform, writing
 * each span reference area it holds through the factory, and popping both transforms in reverse
 * order. Objects of other types are ignored.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.interfaces.IPDFWriter;
import ibex4.regions.SubRegion;

public class SubRegionWriter extends IDCollector implements IPDFWriter {

	public void write(WriterAdapter adapter, AreaStack stack,
			TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if( !(obj instanceof SubRegion) ) {
			return;
		}
		SubRegion sub_region = (SubRegion)obj;
		if( sub_region == null ) {
			return;
		}
		tstack.push(TransformationHelper.makeAllocationTransform(tstack,sub_region));
		tstack.push(TransformationHelper.makeContentTransform(tstack,sub_region));
		WriterFactory.writeGenericList(adapter,stack,tstack,sub_region.getSRAs(),add_objects,pass_type);
		tstack.pop();
		tstack.pop();
	}
}
