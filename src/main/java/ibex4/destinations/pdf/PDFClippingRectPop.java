package ibex4.destinations.pdf;

import ibex4.renderer.RenderingContext;

/**
 * Ends the clip of the matching push by restoring the graphics state.
 */
public class PDFClippingRectPop extends GraphicObject {

	public PDFClippingRectPop() {
	}

	public void writeAsPDF(RenderingContext rc, TextState pts) {
		pts.popGraphicsState(rc);
		pts.reset(rc);
	}
}
