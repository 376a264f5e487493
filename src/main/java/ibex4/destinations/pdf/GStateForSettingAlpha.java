/*
 * An extended graphics state that sets one alpha value for either stroking or non-stroking
 * painting.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.primitives.PrimitiveFloat;
import ibex4.renderer.RenderingContext;

public class GStateForSettingAlpha extends NamedExtendedGraphicsState {
	private int _alpha;

	public GStateForSettingAlpha(final int sequenceForName,final int alpha,final boolean stroking) {
		super(sequenceForName);
		_alpha=alpha;
		if (stroking) {
			// Alpha arrives as 0 to 255 and is scaled to 0 to 1; for example 128 becomes about
			// 0.502. CA is for stroking and ca for fills.
			addEntry(Names.CA, new PrimitiveFloat(((float)this._alpha)/255f));
		}
		else {
			addEntry(Names.ca, new PrimitiveFloat(((float)this._alpha)/255f));
		}
	}
	
	public void makePDFObjects(final RenderingContext rc, final GenericList objs) {
		objs.push_back(new RenderedObject(rc, this));
	}
}
