package ibex4.destinations.pdf.maths.patterns;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.maths.shading.AbstractShadingPattern;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.renderer.RenderingContext;

/**
 * A shading pattern (PatternType 2): it paints with its shading, placed by its Matrix, which is
 * the given matrix or else the cumulative transform of the SVG it came from.
 */
public class SmoothShadingPattern extends ComplexPattern {
	private AbstractShadingPattern _shading;
	private GenericList _matrix;
	private PDFObject _extGState;

	public SmoothShadingPattern(AbstractShadingPattern shading, GenericList matrix, PDFObject extGState,
			Transform cumulative_transform) {
		_shading = shading;
		_matrix = matrix;
		_extGState = extGState;
		if (cumulative_transform != null) {
			setCumulativeTransformFromSVGBase(cumulative_transform);
		}
	}

	public void writeAsPDF(RenderingContext rc) {
		addEntry(Names.TYPE, Names.PATTERN);
		addEntry(Names.PATTERN_TYPE, new PrimitiveInteger(2));
		if (_shading != null) {
			addEntry(Names.SHADING, new IndirectReference(_shading));
		}
		if (_matrix != null) {
			appendArray(Names.MATRIX, _matrix);
		}
		else {
			appendArray(Names.MATRIX, getCumulativeTransformFromSVGBase());
		}
		if (_extGState != null) {
			addEntry(Names.EXTGSTATE, new IndirectReference(_extGState));
		}
		super.writeAsPDF(rc);
	}
}
