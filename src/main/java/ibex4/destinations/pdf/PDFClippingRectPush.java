package ibex4.destinations.pdf;

import ibex4.renderer.RenderingContext;

/**
 * Saves the graphics state and clips to a rectangle given by its left and top offsets and its
 * size, in millipoints, in the space of its transform. A PDFClippingRectPop ends the clip.
 */
public class PDFClippingRectPush extends GraphicObject {
	private int _left;
	private int _top;
	private int _width;
	private int _height;
	private boolean _evenOdd;

	public PDFClippingRectPush(int offset_start_edge, int offset_before_edge, int inline_p_d, int block_p_d,
			boolean even_odd) {
		_left = offset_start_edge;
		_top = offset_before_edge;
		_width = inline_p_d;
		_height = block_p_d;
		_evenOdd = even_odd;
	}

	public void writeAsPDF(RenderingContext rc, TextState pts) {
		// The corners are taken through the transform, so no matrix change outlives the clip.
		pts.pushGraphicsState(rc);
		pts.clipRectangle(rc, _transform, _left, _top, _width, _height, _evenOdd);
	}
}
