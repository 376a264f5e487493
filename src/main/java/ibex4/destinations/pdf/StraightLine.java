package ibex4.destinations.pdf;

import ibex4.renderer.RenderingContext;

/**
 * A straight line handed to the writer adapter. No writer makes one, so it has nothing to draw.
 */
public class StraightLine extends GraphicObject {

	public void writeAsPDF(RenderingContext rc, TextState pts) {
	}
}
