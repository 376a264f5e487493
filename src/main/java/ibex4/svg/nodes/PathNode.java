/*
 * Path element node that answers marker questions from a graphics path built from its own
 * attributes. The path is built lazily through PathNodeWriter and cached, so later calls reuse the
 * same parts. Placement points come straight from the graphics path. The orient angles are taken
 * from the final points of the first two parts, or of the last two non-close parts. On failure the
 * angle methods log at info level and return 0.
 */
package ibex4.svg.nodes;

import ibex4.collections.GenericList;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgPoint;
import ibex4.svg.nodewriters.PathNodeWriter;
import ibex4.svg.paths.GPClosePath;
import ibex4.svg.paths.GPPart;
import ibex4.svg.paths.IGetFinalPoint;
import ibex4.svg.paths.IbexGraphicsPath;

public class PathNode extends Node implements IMarkerHost
{
	public String getTypeName() { return "path"; }

	public boolean getSupportsTransform() { return true; }

	/**
	 * Built once with a null rendering context and reused by every later marker query.
	 */
	private void buildGraphicsPath()
	{
		if(_graphics_path == null)
		{
			_graphics_path = new PathNodeWriter().getGraphicsPath(null, this);
		}
	}

	/**
	 * Returns null for an empty path; otherwise the graphics path chooses the point for the given
	 * position.
	 */
	public SvgPoint getMarkerPlacementPoint(RenderingContext rc, int position)
	{
		buildGraphicsPath();
		if(_graphics_path.empty())
			return null;

		return _graphics_path.getMarkerPlacementPoint(position);
	}

	/**
	 * Scans the parts backwards, skipping close-path parts, to find the last two parts that report
	 * a final point. It returns the angle from the earlier point to the later one. For example,
	 * final points (0,0) then (10,0) give 0 degrees.
	 */
	public float getOrientEndAngle()
	{
		buildGraphicsPath();
		if(_graphics_path.size() < 2) {
			Logger.getLogger().info("getOrientEndAngle failed, path has < 2 points");
			return 0;
		}

		GenericList parts = _graphics_path.getParts();
		IGetFinalPoint last = null;
		IGetFinalPoint last_minus_one = null;
		// The first match becomes last and the second becomes last_minus_one, which ends the loop.
		for(int i = parts.size() - 1; i >= 0; i--){
			GPPart item = (GPPart)parts.getAt(i);			
			if(!(item instanceof GPClosePath) && item instanceof IGetFinalPoint)
			{
				if(last != null)
				{
					last_minus_one = (IGetFinalPoint)item;
					break;
				}
				else
					last = (IGetFinalPoint)item;
			}
		}

		if(last == null || last_minus_one == null)					
		{
			Logger.getLogger().info("getOrientEndAngle failed, could not get 2 points");
			return 0;			
		}

		SvgPoint last_pt = last.getFinalPoint();
		SvgPoint last_minus_one_pt = last_minus_one.getFinalPoint();
		if(last_pt == null || last_minus_one_pt == null) {
			Logger.getLogger().info("getOrientEndAngle failed, could not get x/y for 2 points");
			return 0;
		}

		float dx = last_pt.x - last_minus_one_pt.x;
		float dy = last_pt.y - last_minus_one_pt.y;

		return getAngleFrom2Points(last_minus_one_pt, last_pt);
	}

	/**
	 * Scans the parts forwards for the first two that report a final point; close-path parts are
	 * not excluded here. It returns the angle from the first point to the second, or 0 with a log
	 * message when either point is missing.
	 */
	public float getOrientStartAngle()
	{
		buildGraphicsPath();
		if(_graphics_path.size() < 2) {
			Logger.getLogger().info("getOrientStartAngle failed, path has < 2 points");
			return 0;
		}

		GenericList parts = _graphics_path.getParts();
		IGetFinalPoint first = null;
		IGetFinalPoint second = null;
		for(int i = 0; i < parts.size(); i++){
			GPPart item = (GPPart)parts.getAt(i);			
			if(item instanceof IGetFinalPoint)
			{
				if(first != null)
				{
					second = (IGetFinalPoint)item;
					break;
				}
				else
					first = (IGetFinalPoint)item;
			}
		}

		if(first == null || second == null) {
			Logger.getLogger().info("getOrientStartAngle failed, could not get 2 points");
			return 0;
		}

		SvgPoint first_pt = first.getFinalPoint();
		SvgPoint second_pt = second.getFinalPoint();
		if(first_pt == null || second_pt == null) {
			Logger.getLogger().info("getOrientStartAngle failed, could not get x/y for 2 points");
			return 0;
		}

		return getAngleFrom2Points(first_pt, second_pt);
	}

	private IbexGraphicsPath _graphics_path;
}
