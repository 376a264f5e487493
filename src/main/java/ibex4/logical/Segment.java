package ibex4.logical;

import ibex4.color.FOColour;
import ibex4.renderer.RenderingContext;

/**
 * A straight rule, drawn as a rectangle of the given thickness.
 */
public class Segment extends FilledRectangle
{
	private Segment(RenderingContext rc, XY top_left, XY bottom_right, FOColour color)
	{
		super(rc, top_left, bottom_right, color);
	}

	/**
	 * A horizontal rule from start to end in the coordinates of the area that holds it, y up, as
	 * in FilledRectangle; it is centred on start.ay.
	 */
	public static Segment absolute(RenderingContext rc, XY start, XY end, int thickness, FOColour color)
	{
		XY top_left = new XY(start.ax, start.ay + thickness / 2);
		XY bottom_right = new XY(end.ax, top_left.ay - thickness);
		Segment seg = new Segment(rc, top_left, bottom_right, color);
		seg.allocation_offset_left_edge = start.ax;
		// the writer measures the top edge downward
		seg.allocation_offset_top_edge = -top_left.ay;
		return seg;
	}
}
