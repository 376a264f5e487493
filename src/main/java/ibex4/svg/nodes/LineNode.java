package ibex4.svg.nodes;

import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgPoint;

public class LineNode extends Node implements IMarkerHost
{
	public boolean getSupportsTransform()
	{
		return true;
	}
	
	public SvgPoint getMarkerPlacementPoint(RenderingContext rc, int position)
	{
		// Position 0 maps to the start point and 2 to the end point.
		switch (position)
		{
		case 0:
			return new SvgPoint(getX1(), getY1());
		case 2:
			return new SvgPoint(getX2(), getY2());
		}

		// any other position uses the start point
		return new SvgPoint(getX1(), getY1());
	}

	/**
	 * The end angle runs from the start point toward the end point.
	 */
	public float getOrientEndAngle()
	{
		SvgPoint last_pt = new SvgPoint(this.getX2(), this.getY2());
		SvgPoint last_minus_one_pt = new SvgPoint(getX1(), getY1());

		return getAngleFrom2Points(last_minus_one_pt, last_pt);
	}

	public float getOrientStartAngle()
	{
		SvgPoint last_pt = new SvgPoint(this.getX2(), getY2());
		SvgPoint last_minus_one_pt = new SvgPoint(getX1(), getY1());

		// Same direction as the path: from the start point toward the end point.
		return getAngleFrom2Points(last_minus_one_pt, last_pt);
	}

	public String getTypeName()
	{
		return "line";
	}

}
