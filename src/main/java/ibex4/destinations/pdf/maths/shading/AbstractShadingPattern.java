package ibex4.destinations.pdf.maths.shading;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.maths.functions.AbstractFunction;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveBoolean;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.renderer.RenderingContext;

/**
 * Base for shading dictionaries. It writes the shared entries, then the subclass entries, then the
 * dictionary itself.
 */
public abstract class AbstractShadingPattern extends MathObject {

	// The color space in which color values shall be expressed.
	// 2 selects DeviceCMYK, any other value DeviceRGB.
	// Note:
	// In a Type 4 or Type 5 shading dictionary, the ColorSpace entry is required
	// (and only used) if the data source is not a stream object.
	private int _colorSpace = 1;

	// Note :
	// The value of Background must be within the range implied by the color space in which the
	// shading dictionary’s value is defined.
	protected GenericList _background = null;
	
	// The bounding box of the shading object, to be used as the temporary clipping boundary.
	protected GenericList _bBox = null;
	
	// A flag indicating whether to anti-alias the shading. Anti-aliasing serves no visual purpose
	// in automatically or heavily shaded areas, but helps ensure smooth edges in regions of low
	// shading contrast. Enabling anti-aliasing may not improve image quality significantly and
	// may slow down the performance of image rendering.
	// Default value: false.
	protected boolean _antiAlia = false;
	
	// An array of numbers that, taken in pairs, map each subset of the function’s domain to the
	// corresponding element of the Coords array.
	// This parameter is optional.
	// Default domain: [0.0 1.0].
	protected GenericList _domain = null;
	
	// An array of six numbers specifying a transformation matrix mapping the coordinates of
	// the pattern space to the current page prior to applying the transformation matrix of the
	// pattern dictionary. The matrix is specified as [a, b, c, d, e, f ]. This parameter is optional;
	// the default is the identity matrix, [1, 0, 0, 1, 0, 0].
	protected GenericList _transformationMatrix = null;
	
	// A function or an array of m functions to be used to compute
	// the color at each point in the object being shaded. If this entry is an array of functions,
	// the result of calling all of the functions must be a single color value. This parameter is
	// required.
	protected AbstractFunction _function = null;
	
	// An array of two values specifying whether to extend the shading beyond the starting and
	// ending points of the axis, respectively.
	protected GenericList _extend = null;
	
	// The number of bits used to represent the edge coordinates and color components of each
	// vertex in the mesh. Valid values are 1 to 32 for coordinates, and 1 to 16 for color components.
	// This parameter is required.
	protected int _bitsPerCoordinate = 0;
	
	// The number of bits used to represent the edge flags for each vertex of the mesh. The value
	// must be a number between 0 and 3. If this entry is omitted or the value is greater than 3, it
	// is treated as if all vertices of the mesh are to be connected to each other and does not use the
	// Edge channel. This parameter is optional.
	// This entry is relevant only for shading types 4, 5, 6, and 7; it is unused for other types.
	protected int _bitsPerFlag = 0;
	
	// An array of m values for each colour component used by the PDF interpolation
	// functions and M is the number of colours.
	protected GenericList _decode = null;
	
	// The number of bits used to represent each colour component. Valid values are 1, 2, 4,
	// 8, 12, and 16. This parameter is required, and its value should match the BPC value
	// specified in an associated image dictionary if the shading is used as the value of a Shading
	// entry of a pattern dictionary associated with an uncoloured tiling pattern.
	protected int _bitsPerComponent = 0;
	
	// The number of vertices per row. The value must be greater than 0. This parameter
	// applies only to shading type 5 and is required for that type.
	protected int _verticesPerRow = 0;
	
	public void setColorSpace(int cs) {
		_colorSpace = cs;
	}
	
	protected void appendDomain() {
		if (_domain != null) {
			appendArray(Names.DOMAIN, _domain);
		}
		else {
			// When no domain is set, [0.0 1.0] is written explicitly instead of leaving the entry
			// out.
			appendArray(Names.DOMAIN, ZERO_ONE);
		}
	}

	protected void appendExtend() {
		if (_extend != null) {
			appendArrayBoolean(Names.EXTEND, _extend);
		}
		else {
			// When no extend flags are set, the shading is extended at both ends, not left at the
			// reader's default.
			appendArray(Names.EXTEND, TRUE_TRUE);
		}
	}

	protected void appendFunction() {
		if (_function != null) {
			// The function is written as an indirect reference, so it becomes an object of its
			// own. Without a function no entry is written.
			addEntry(Names.FUNCTION, new IndirectReference(_function));
		}
	}
	
	protected abstract void addEntries(RenderingContext rc);
	
	public void writeAsPDF(RenderingContext rc) {
		// The color space entry is always written. The default field value of 1 gives DeviceRGB.
		switch (_colorSpace) {
			case 2:
				addEntry(Names.COLORSPACE, Names.DEVICECMYK);		
				break;
			default:
				addEntry(Names.COLORSPACE, Names.DEVICERGB);		
		}

		if (_background != null) {
			appendArray(Names.BACKGROUND, _background);
		}
		

		if (_bBox != null) {
			appendArray(Names.BBOX, _bBox);
		}
		
		if (_antiAlia) {
			addEntry(Names.ANTIALIAS, PrimitiveBoolean.True);
		}
		
		// Override some of the properties in sub classes
		addEntries(rc);
		// This must stay last, so that the dictionary is written only after every entry, including
		// the subclass ones, has been added.
		super.writeAsPDF(rc);
	}

	/**
	 * Values of zero or below fall back to 1, so all three entries are always present. For
	 * example, an unset _bitsPerFlag is written as 1.
	 */
	protected void appendBitsPerValues() {
		if (this._bitsPerCoordinate > 0) {
			addEntry(Names.BITS_PER_COORDINATE, new PrimitiveInteger(this._bitsPerCoordinate));
		}
		else {
			// Any non-positive coordinate width is replaced by the smallest value of 1.
			addEntry(Names.BITS_PER_COORDINATE, new PrimitiveInteger(1));
		}
		if (this._bitsPerComponent > 0) {
			addEntry(Names.BITS_PER_COMPONENT, new PrimitiveInteger(this._bitsPerComponent));
		}
		else {
			addEntry(Names.BITS_PER_COMPONENT, new PrimitiveInteger(1));
		}
		if (this._bitsPerFlag > 0) {
			addEntry(Names.BITS_PER_FLAG, new PrimitiveInteger(this._bitsPerFlag));
		}
		else {
			addEntry(Names.BITS_PER_FLAG, new PrimitiveInteger(1));
		}
	}

}
