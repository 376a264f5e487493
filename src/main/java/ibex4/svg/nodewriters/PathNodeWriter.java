/*
 * Converts an SVG path element's "d" attribute into an IbexGraphicsPath. getGraphicsPath splits
 * the data into command segments and parses each segment's numbers with getCoords. It then
 * dispatches on the command letter to the path's move, line, arc, curve and close calls, passing
 * true for the lower-case (relative) commands. Close commands also receive the following segment's
 * command and numbers.
 */
package ibex4.svg.nodewriters;

import ibex4.logging.Logger;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgPoint;
import ibex4.svg.SvgRect;
import ibex4.svg.nodes.Node;
import ibex4.svg.paths.IbexGraphicsPath;
import ibex4.utils.helpers.StringHelper;

public class PathNodeWriter extends NodeWriter
{
	
	/**
	 * Cuts the segment past its command letter with StringHelper.sub, trims it, and strips stray
	 * leading and trailing commas. Each remaining token is parsed with SvgRect.parseToFloat. A
	 * segment with no numbers, such as "Z", yields an empty array.
	 */
	private float[] getCoords(String segment)
	{
		float[] coords = new float[0];
		segment = StringHelper.sub(segment, 1);

		segment = segment.trim();
		if (segment.length() > 0)
		{
		
			// trim odd comma
			while (segment != null && segment.startsWith(","))
				segment = segment.substring(1);
			while (segment != null && segment.endsWith(","))
				segment = segment.substring(0, segment.length() - 1);
				
			// Stripping commas can empty the string, for example "," alone, so the length is
			// checked again before tokenising.
			if (segment.length() > 0)
			{
				final String[] sCoords = RegexWrapper.getTokens(segment);
				coords = new float[sCoords.length];

				for (int i = 0; i < sCoords.length; i++)
					coords[i] = SvgRect.parseToFloat(sCoords[i]);

			}
		}

		return coords;
	}

	
	/**
	 * Returns an empty path when d is missing or empty; otherwise each segment appends to the same
	 * path in document order.
	 */
	public IbexGraphicsPath getGraphicsPath(RenderingContext rc, Node node)
	{
		IbexGraphicsPath gp = new IbexGraphicsPath();
	
		// check valid fill rule
		final String fill_rule = node.getString("fill-rule", "non-zero");
		// Only "nonzero" and "evenodd" are applied. The default "non-zero" matches neither, so
		// when the attribute is absent the path keeps its own rule.
		if ("nonzero".equals(fill_rule) || "evenodd".equals(fill_rule))
		{
			gp.setFillRule(fill_rule);
		}
	
		// get the data
		final String d = node.getString("d");
		if (d == null || d.length()==0)
			return gp;
	
		// split parts
		String[] parts = RegexWrapper.SplitString(d, "(?=[A-DF-Za-df-z])");
	
		// for each part
		for (int partno = 0; partno < parts.length; partno++)
		{
		
			// Parts come from splitting d just before each letter except E and e, so exponents
			// such as 1e-3 stay inside a number. For example, "M10 20L30 40" gives "M10 20" and
			// "L30 40".
			String part = parts[partno];
			if (part.length() < 1)
			{
				// do nothing
				continue;
			}
	
			part = part.trim();
			if (part.length() == 0)
			{
				// do nothing
				continue;
			}
	
			char cmd = part.charAt(0);
			final float[] coords = getCoords(part);
			int coord_count = coords.length;

			// for close path, work out the next command and its arguments
			String next_part = "";
			char next_cmd = ' ';
			float[] next_coords = null;
			int next_coord_count = 0;
			// The following segment is parsed ahead for every command, but only close path uses
			// it.
			if (partno + 1 < parts.length)
			{
				next_part = parts[partno + 1];
				if (next_part.length() >= 1)
				{
					next_part = next_part.trim();
					if (next_part.length() > 0)
					{
						next_cmd = next_part.charAt(0);
						next_coords = getCoords(next_part);
						next_coord_count = next_coords.length;
					}
				}
			}
	
			SvgPoint p, c1, c2;
	
			switch (cmd)
			{
	
					///////////////////////////////////////////////////////////////////////
					// move to
					///////////////////////////////////////////////////////////////////////
				case 'M':
					// The first pair moves and later pairs draw lines. For example, "M0 0 10 10"
					// moves to (0,0) and then draws a line to (10,10). An odd count makes coords[i
					// + 1] run past the array.
					for (int i = 0; i < coord_count; i += 2)
					{
						if (i == 0)
							gp.moveTo(coords[i], coords[i + 1], false);
						else
							gp.lineTo(coords[i], coords[i + 1], false);
					}
					break;

				case 'm':
					for (int i = 0; i < coord_count; i += 2)
					{
						if (i == 0)
							gp.moveTo(coords[i], coords[i + 1], true);
						else
							gp.lineTo(coords[i], coords[i + 1], true);
					}
					break;
					
					///////////////////////////////////////////////////////////////////////
					// line to
					///////////////////////////////////////////////////////////////////////
				case 'L':
					for (int i = 0; i < coord_count; i += 2)
						gp.lineTo(coords[i], coords[i + 1], false);
					break;

				case 'l':
					for (int i = 0; i < coord_count; i += 2)
						gp.lineTo(coords[i], coords[i + 1], true);
					break;

					///////////////////////////////////////////////////////////////////////
					// horizontal line to
					///////////////////////////////////////////////////////////////////////
				case 'H':
					// TODO: joining multiple horizontal lines into one could be more
					// efficient
					for (int i = 0; i < coord_count; i++)
						gp.lineToHorizontal(coords[i], false);
					break;

				case 'h':
					for (int i = 0; i < coord_count; i++)
						gp.lineToHorizontal(coords[i], true);
					break;

					///////////////////////////////////////////////////////////////////////
					// vertical line to
					///////////////////////////////////////////////////////////////////////
				case 'V':
					for (int i = 0; i < coord_count; i++)
						gp.lineToVertical(coords[i], false);
					break;

				case 'v':
					for (int i = 0; i < coord_count; i++)
						gp.lineToVertical(coords[i], true);
					break;

					///////////////////////////////////////////////////////////////////////
					// arcs
					///////////////////////////////////////////////////////////////////////
				case 'A':
					// Each arc takes seven numbers: rx, ry, rotation, large-arc flag, sweep flag,
					// x and y. The call passes the end point first and turns each flag into a
					// boolean by testing for non-zero.
					for (int i = 0; i < coord_count; i += 7)
					{
						// An incomplete trailing group is dropped. With 9 values, one arc is drawn
						// and the last 2 values are ignored.
						if (i + 6 >= coord_count) break;
						gp.ellipticArc(coords[i + 5], coords[i + 6], coords[i], coords[i + 1], coords[i + 2], coords[i + 3] != 0.0f, coords[i + 4] != 0.0f);
					}
					break;

				case 'a':
					for (int i = 0; i < coord_count; i += 7)
					{
						if (i + 6 >= coord_count) break;
						gp.ellipticArc(coords[i + 5], coords[i + 6], coords[i], coords[i + 1], coords[i + 2], coords[i + 3] != 0.0f, coords[i + 4] != 0.0f, true);
					}
					break;

					///////////////////////////////////////////////////////////////////////
					// close path
					///////////////////////////////////////////////////////////////////////
				case 'Z':
				case 'z':
					// When Z is the last segment, next_cmd stays ' ', next_coords stays null and
					// the count is 0.
					gp.closePath(next_cmd, next_coords, next_coord_count);
					break;

					///////////////////////////////////////////////////////////////////////
					// bezier curves and quadratics
					///////////////////////////////////////////////////////////////////////
				case 'Q':
					// Each quadratic takes four numbers: the control point, then the end point.
					// The call takes the end point first.
					for (int i = 0; i < coord_count; i += 4)
					{
						p = new SvgPoint(coords[i + 2], coords[i + 3]);
						c1 = new SvgPoint(coords[i], coords[i + 1]);
						gp.curveToQuadratic(p, c1);
					}
					break;

				case 'q':
					for (int i = 0; i < coord_count; i += 4)
					{
						p = new SvgPoint(coords[i + 2], coords[i + 3]);
						c1 = new SvgPoint(coords[i], coords[i + 1]);
						gp.curveToQuadratic(p, c1, true);
					}
					break;

				// Each smooth quadratic takes only an end point; its control point is left to the
				// path.
				case 'T':
					for (int i = 0; i < coord_count; i += 2)
						gp.curveToQuadraticSmooth(coords[i], coords[i + 1]);
					break;

				case 't':
					for (int i = 0; i < coord_count; i += 2)
						gp.curveToQuadraticSmooth(coords[i], coords[i + 1], true);
					break;

				case 'C':
					// Each cubic takes six numbers: the first control point, the second control
					// point, then the end point.
					for (int i = 0; i < coord_count; i += 6)
					{
						p  = new SvgPoint(coords[i + 4], coords[i + 5]);
						c1 = new SvgPoint(coords[i],     coords[i + 1]);
						c2 = new SvgPoint(coords[i + 2], coords[i + 3]);
						gp.curveToCubic(p, c1, c2, false);
					}
					break;

				case 'c':
				{
					for (int i = 0; i < coord_count; i += 6)
					{
						p = new SvgPoint(coords[i + 4], coords[i + 5]);
						c1 = new SvgPoint(coords[i], coords[i + 1]);
						c2 = new SvgPoint(coords[i + 2], coords[i + 3]);
						gp.curveToCubic(p, c1, c2, true);
					}
				}
					break;

				case 'S':
					// Each smooth cubic takes four numbers: the second control point, then the end
					// point. The call receives the end point first.
					for (int i = 0; i < coord_count; i += 4)
						gp.curveToCubicSmooth(coords[i + 2], coords[i + 3], coords[i], coords[i + 1]);
					break;

				case 's':
					for (int i = 0; i < coord_count; i += 4)
						gp.curveToCubicSmooth(coords[i + 2], coords[i + 3], coords[i], coords[i + 1], true);
					break;

				default:
					// An unknown command is logged and skipped, and the remaining segments are
					// still processed.
					Logger.getLogger().info("svg: Unknown path command \"" + cmd + "\"");
					break;
	
			}
	
		}
	
		return gp;
	}

}
