/*
 * Holds two public XY points, each created with the object, so neither field starts null.
 */
package ibex4.utils.curves;

import ibex4.logical.XY;

public class BezierResult
{
	public XY control1 = new XY();
	public XY control2 = new XY();
}
