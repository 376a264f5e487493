/*
 * Turns a points attribute into a path: the first pair moves, and each later pair draws a line.
 * Subclasses close the outline by overriding getClosePath.
 */
package ibex4.svg.nodewriters;

import ibex4.exceptions.IbexSvgException;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgRect;
import ibex4.svg.nodes.Node;
import ibex4.svg.paths.IbexGraphicsPath;

public class PolylineNodeWriter extends NodeWriter
{
	
	
	/**
	 * Hook checked after all points are added; returning true appends closePath.
	 */
	protected boolean getClosePath()
	{
		return false;
	}

	public IbexGraphicsPath getGraphicsPath(RenderingContext rc, Node node)
	{
		final IbexGraphicsPath gp = new IbexGraphicsPath();

		// get the coords
		String points = node.getString("points");
		// A missing attribute yields an empty path rather than an error.
		if (points == null)
			return gp;

		points = points.trim();

		if (points == null || points.length() < 1)
			return gp;

		// get the strings from the attribute
		String[] coords = RegexWrapper.getTokens(points);

		// odd number of values, throw error
		if (coords.length % 2 == 1)
			throw new IbexSvgException("points attribute, cannot even number of values");

		// handle coords
		boolean first = true;
		// Tokens are taken as x,y pairs. An odd token count was already rejected, so coords[i + 1]
		// always exists.
		for (int i = 0; i < coords.length; i += 2)
		{
			String x = coords[i];
			String y = coords[i + 1];

			// An empty token aborts the whole path with an exception that quotes the full
			// attribute.
			if (x.length() == 0 || y.length() == 0)
				throw new IbexSvgException("points attribute, cannot read values from \"" + points + "\"");

			if (first)
			{
				gp.moveTo(SvgRect.parseToFloat(x), SvgRect.parseToFloat(y));
				first = false;
			}
			else
			{
				gp.lineTo(SvgRect.parseToFloat(x), SvgRect.parseToFloat(y));
			}

		}

		// close path for polygon derived class
		if (getClosePath()) gp.closePath();

		return gp;
	}
}
