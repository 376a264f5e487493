/*
 * Writes a type 3 (radial) shading dictionary the same way as the axial pattern, differing only in
 * shading type and in a six-value Coords array built from a focal point and an outer circle.
 */
package ibex4.destinations.pdf.maths.shading;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.maths.functions.AbstractFunction;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.renderer.RenderingContext;

public class RadialShadingPattern extends AbstractShadingPattern {

	/*
	 * The radial coordinates for the pattern.
	 */
	protected RadialCoordinates _coords = null;
	
	public RadialShadingPattern(
			GenericList background, 
			GenericList bbox, 
			boolean antiAlia, 
			RadialCoordinates theCoords ,
			GenericList domain, 
			AbstractFunction function,
			GenericList extend) {
		
		_background = background;
		_bBox = bbox;
		_antiAlia = antiAlia;
		_coords = theCoords;
		_domain = domain;
		_function = function;
		_extend = extend;
	}

	protected void addEntries(RenderingContext rc) {
		addEntry(Names.SHADING_TYPE, new PrimitiveInteger(3));
		
		if (_coords != null) {
			float[] c = new float[6];
			c[0] = _coords.fx;
			c[1] = _coords.fy;
			// The starting circle radius is fixed at 0, so the shading grows from the point (fx,
			// fy) out to the circle centered at (cx, cy) with radius cr.
			c[2] = 0;
			c[3] = _coords.cx;
			c[4] = _coords.cy;
			c[5] = _coords.cr;
			appendArray(Names.COORDS, c);
		}
		appendDomain();
		appendExtend();
		
		appendFunction();
				
	}
}
