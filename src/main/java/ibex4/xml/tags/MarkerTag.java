package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOMarker;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class MarkerTag extends Tag {
	public MarkerTag() {
	}

	public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
		// Set for every marker, even one that ends up registered nowhere.
		rc.setMarkersAreUsedInThisDocument(true);
		FOMarker marker = new FOMarker(rc);
		// RetrieveMarkerTag later uses this byte offset to re-read the marker's children from the
		// intermediate file.
		marker.setByteOffset(context.current_itr.getOffsetOfCurrentElement()).setProperties_ZOrder_Parent(attrs, context,
				false); // this is right because there might be a
							// text on the marker
		FOPageSequence ps = rc.getCurrentPageSequence();
		if (ps != null) {
			marker.setContainingPageSequenceObjectNumber(ps.getObjectNumber());
		}
		ObjectWithAttributes top = context.peek();
		// With an empty stack the marker is created but registered nowhere; its children are still
		// skipped below.
		if (top != null) {
			top.addMarker(marker);
		}

		// we can ignore any children of the marker - skip the rest of this
		// element
		context.current_itr.skipRestOfCurrentElement();
	}
}
