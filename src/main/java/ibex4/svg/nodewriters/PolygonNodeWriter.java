/*
 * Builds polygons the same way as polylines, except the outline is closed after the last point.
 */
package ibex4.svg.nodewriters;

public class PolygonNodeWriter extends PolylineNodeWriter
{
	
	protected boolean getClosePath()
	{
		return true;
	}
}
