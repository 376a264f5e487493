package ibex4.svg.nodewriters;

import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgPoint;
import ibex4.svg.nodes.Node;
import ibex4.svg.paths.IbexGraphicsPath;
import ibex4.utils.curves.Bezier;
import ibex4.utils.curves.BezierResultF;

/**
 * Draws a rect as four straight edges joined by cubic quarter-ellipse corners.
 */
public class RectNodeWriter extends NodeWriter
{
	
	public IbexGraphicsPath getGraphicsPath(RenderingContext rc, Node node)
	{
	
		IbexGraphicsPath gp = new IbexGraphicsPath();
	
		final float x = node.getX();
		final float y = node.getY();
	
		// With rx and ry at 0 the corner curves have zero size and the outline is a plain
		// rectangle. As SVG specifies, either radius given alone stands for both.
		final float rx = node.getHas("rx") || !node.getHas("ry") ? node.getRX() : node.getRY();
		final float ry = node.getHas("ry") || !node.getHas("rx") ? node.getRY() : node.getRX();
	
		final float width = node.getWidth();
		final float height = node.getHeight();

		// each rounded corner is drawn as a bezier representation of a
		// quarter ellipse
	
		// top right corner
		SvgPoint top_right_curve_start = new SvgPoint(x + width - rx, y);
		SvgPoint top_right_curve_end = new SvgPoint(x + width, y + ry);
		// Control points for each corner are computed from its start, its end and rx only.
		BezierResultF top_right_result = Bezier.calculateControlPoints(false, top_right_curve_start, top_right_curve_end, rx);
	
		// bottom right corner
		SvgPoint bottom_right_curve_start = new SvgPoint(x + width, y + height - ry);
		SvgPoint bottom_right_curve_end = new SvgPoint(x + width - rx, y + height);
		BezierResultF bottom_right_result = Bezier.calculateControlPoints(true, bottom_right_curve_start, bottom_right_curve_end, rx);
	
		// bottom left corner
		SvgPoint bottom_left_curve_start = new SvgPoint(x + rx, y + height);
		SvgPoint bottom_left_curve_end = new SvgPoint(x, y + height - ry);
		BezierResultF bottom_left_result = Bezier.calculateControlPoints(false, bottom_left_curve_start, bottom_left_curve_end, rx);
	
		// top left corner
		SvgPoint top_left_curve_start = new SvgPoint(x, y + ry);
		SvgPoint top_left_curve_end = new SvgPoint(x + rx, y);
		BezierResultF top_left_result = Bezier.calculateControlPoints(true, top_left_curve_start, top_left_curve_end, rx);

		// draw path
		gp.moveTo(x + rx, y)
		
		// top right
		.lineTo(x + width - rx, y)
		.curveToCubic(new SvgPoint(x + width, y + ry), top_right_result.control1, top_right_result.control2)
		
		// bottom right
		.lineTo(x + width, y + height - ry).curveToCubic(new SvgPoint(x + width - rx, y + height), bottom_right_result.control1, bottom_right_result.control2)
		
		// bottom left
		.lineTo(x + rx, y + height).curveToCubic(new SvgPoint(x, y + height - ry), bottom_left_result.control1, bottom_left_result.control2)
		
		
		// top left
		.lineTo(x, y + ry).curveToCubic(new SvgPoint(x + rx, y), top_left_result.control1, top_left_result.control2).closePath();
	
		return gp;
	}
}
