/*
 * Writes a type 2 (axial) shading dictionary: the constructor fills the inherited fields, and the
 * base writeAsPDF adds the color space and common entries before calling addEntries for the axial
 * ones.
 */
package ibex4.destinations.pdf.maths.shading;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.maths.functions.AbstractFunction;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.renderer.RenderingContext;

public class AxialShadingPattern extends AbstractShadingPattern {
	/*
	 * The axial coordinates for the pattern.
	 */
	protected AxialCoordinates _coords;
	
	public AxialShadingPattern(
			GenericList background, 
			GenericList bbox, 
			boolean antiAlia, 
			AxialCoordinates theCoords ,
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
		addEntry(Names.SHADING_TYPE, new PrimitiveInteger(2));
		
		// Coords is written as start point then end point, [x1 y1 x2 y2]; a null coords object
		// leaves the entry out.
		if (_coords != null) {
			float[] c = new float[4];
			c[0] = _coords.x1;
			c[1] = _coords.y1;
			c[2] = _coords.x2;
			c[3] = _coords.y2;
			appendArray(Names.COORDS, c);
		}
		// Null domain or extend lists fall back to [0 1] and [true true].
		appendDomain();
		appendExtend();
		
		appendFunction();
				
	}
}
