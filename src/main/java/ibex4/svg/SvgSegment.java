package ibex4.svg;

/**
 * Holds the given points by reference, not as copies, so moving a point moves the segment.
 */
public class SvgSegment
{
	public SvgPoint start;
	public SvgPoint end;

	public SvgSegment(SvgPoint st,SvgPoint nd)
	{
		start = st;
		end = nd;
	}
}
