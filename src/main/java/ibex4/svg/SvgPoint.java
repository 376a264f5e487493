/*
 * Mutable float x,y pair that can start at the origin, copy another point, or take two values.
 */
package ibex4.svg;

public class SvgPoint
{
	public float x;
	public float y;

	public SvgPoint()
	{
	}

	public SvgPoint(SvgPoint other)
	{
		x = other.x;
		y = other.y;
	}

	public SvgPoint(float ax,float ay)
	{
		x = ax;
		y = ay;
	}
}
