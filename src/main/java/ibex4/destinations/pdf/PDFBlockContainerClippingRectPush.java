/*
 * Clips later drawing to a rectangle stored at construction: writeAsPDF maps it through any
 * transform, pushes the graphics state and emits the rectangle as a clipping path.
 */
package ibex4.destinations.pdf;

import ibex4.logical.ClippingPath;
import ibex4.logical.XY;
import ibex4.renderer.RenderingContext;
import ibex4.utils.ClipRect;

public class PDFBlockContainerClippingRectPush extends GraphicObject
{
	private ClipRect _clip_rect = new ClipRect();

	public PDFBlockContainerClippingRectPush(int offset_start_edge, // left
					   int offset_before_edge, // top
					   int inline_p_d, // width
					   int block_p_d) // height
	{
		_clip_rect.left = offset_start_edge;
		_clip_rect.inline_progression_dimension = inline_p_d;
		_clip_rect.top = offset_before_edge;
		_clip_rect.block_progression_dimension = block_p_d;
	}

	public void writeAsPDF(RenderingContext rc, TextState pts)
	{
		// Works on a copy, so repeated writes start from the stored rectangle and never transform
		// it twice.
		ClipRect clone = new ClipRect();
		clone.left = _clip_rect.left;
		clone.top = _clip_rect.top;
		clone.block_progression_dimension = _clip_rect.block_progression_dimension;
		clone.inline_progression_dimension = _clip_rect.inline_progression_dimension;

		if (_transform != null) {
			// transform the corners so that I can clip correctly
						
			int bottom_y = (-clone.top - clone.block_progression_dimension);

			// The edges become corner points with y negated; for left 10, top 20, width 100 and
			// height 50 the corners are (10, -20) and (110, -70), which give back width 100 and
			// height 50 under an identity transform.
			XY top_left = new XY(clone.left, (-clone.top));
			XY bottom_right = new XY((clone.left + clone.inline_progression_dimension), bottom_y);

			_transform.transformPoint(top_left);
			_transform.transformPoint(bottom_right);

			clone.left = top_left.ax;
			clone.top = top_left.ay;
			clone.inline_progression_dimension = bottom_right.ax - top_left.ax;
			clone.block_progression_dimension = (top_left.ay - bottom_right.ay);
		}

		ClippingPath path = new ClippingPath(rc);

		path.dontPushGraphicsState()
				.rect(clone.left, clone.top, clone.inline_progression_dimension, (clone.block_progression_dimension))
				.clip();

		// clip in PDF doesn't push the graphics state, but it needs to
		// be paired with a q-Q pair. 
		pts.pushGraphicsState(rc);
		pts.renderGraphicsPath(rc, path, null);
	}
}
