package ibex4.destinations.pdf.maths.shading;

/**
 * Holds the circle data for the radial Coords array. There is no starting radius, because the
 * start circle is always written with radius 0.
 */
public class RadialCoordinates {

	// The x, y coordinates of the starting circle, expressed in the shading’s target
	// coordinate space.
	public float fx;
	public float fy;
	
	// The x, y coordinates of the ending circle, expressed in the shading’s target
	// coordinate space.
	public float cx;
	public float cy;
	
	// The radius of the ending circle. The radii r0 and rl shall both be greater than or equal
	// to zero. If both are zero, nothing shall be painted.
	public float cr;
	
	/**
	 * All fields start at 0. Since the start radius is also 0, a zero cr means nothing is painted.
	 */
	public RadialCoordinates() {
		super();
	}
	
}
