package ibex4.destinations.pdf.maths.shading;

import ibex4.svg.brushes.IbexGradientBrush;

/**
 * Holds the axis endpoints that feed the axial Coords array.
 */
public class AxialCoordinates {

	// values specifying the starting and ending coordinates of the axis, expressed in the shading’s target coordinate space
	public float x1;
	public float y1;
	public float x2;
	public float y2;
	
	public AxialCoordinates(IbexGradientBrush brush) {
		// A null brush leaves all four coordinates at 0.
		if (brush == null)
			return;
		
		x1 = brush.x1;
		x2 = brush.x2;
		y1 = brush.y1;
		y2 = brush.y2;
	}
	
}
