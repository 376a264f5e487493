/*
 * Holds the two control points that Bezier computes for an arc, as float points.
 */
package ibex4.utils.curves;

import ibex4.svg.SvgPoint;

public class BezierResultF
{
	public SvgPoint control1 = new SvgPoint();
	public SvgPoint control2 = new SvgPoint();
}
