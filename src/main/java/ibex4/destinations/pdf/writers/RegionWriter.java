/*
 * Writes a page region in nested order. It collects ids and index keys, pushes the allocation
 * transform and paints the background, then pushes the content transform and clips around the
 * reference areas. After that it paints the borders and finally writes the start and end extension
 * regions. A body region also writes its before-float area first and its footnote area last. Each
 * push is matched by a pop, so the transformation stack returns to its starting depth.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.interfaces.IPDFWriter;
import ibex4.regions.FORegion;
import ibex4.regions.FORegionBody;
import ibex4.regions.FootnoteReferenceArea;

public class RegionWriter extends IDCollector implements IPDFWriter {

	public void write(WriterAdapter adapter, AreaStack stack,
			TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if( !(obj instanceof FORegion) ) {
			return;
		}
		FORegion region = (FORegion)obj;
		if( region == null ) {
			return;
		}
		collectIdsAndIndexKeys(adapter,stack,tstack,region,add_objects);
		
		Transform transform =
			TransformationHelper.makeAllocationTransform(tstack,region);

		tstack.push(transform);		
		// The background is painted before the content and the borders after it, both under the
		// allocation transform, so the borders sit over the content.
		adapter.writeBackground(stack,tstack,region,true,add_objects);
		tstack.push(TransformationHelper.makeContentTransform(tstack,region));
		ClippingHelper.startClipping(adapter,tstack,region,add_objects);
		if( region instanceof FORegionBody ) {
			WriterFactory.write(adapter,stack,tstack,region.getBeforeFloatReferenceArea(),add_objects,pass_type);
		}
		WriterFactory.write(adapter,stack,tstack,region.getMainReferenceArea(),add_objects,pass_type);
		if( region instanceof FORegionBody ) {
			FootnoteReferenceArea fnra = region.getFootnoteReferenceArea();
			if( fnra != null ) {
				WriterFactory.write(adapter,stack,tstack,fnra,add_objects,pass_type);
			}
		}
		// Clipping is stopped before the content transform is popped, mirroring the order in which
		// both were started.
		ClippingHelper.stopClipping(adapter,tstack,region,add_objects);
		tstack.pop();
		adapter.writeBorders(stack,tstack,region,add_objects);
		tstack.pop();
		// The extension regions are written after both pops, so they are placed relative to the
		// caller's transform and not this region's.
		WriterFactory.write(adapter,stack,tstack,region.getExtensionRegionStart(),add_objects,pass_type);
		WriterFactory.write(adapter,stack,tstack,region.getExtensionRegionEnd(),add_objects,pass_type);
	}

}
