/*
 * Contract for shapes that carry markers: a placement point for each position, plus start and end
 * orientation angles.
 */
package ibex4.svg.nodes;

import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgPoint;

public interface IMarkerHost
{
	public SvgPoint getMarkerPlacementPoint(RenderingContext rc, int position);

	public float getOrientEndAngle();

	public float getOrientStartAngle();
}
