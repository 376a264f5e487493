package ibex4.destinations.pdf.maths.functions;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.primitives.PrimitiveFloat;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.renderer.RenderingContext;

public class ExponentialInterpolationFunction extends AbstractFunction {

	// Array of m numbers defining the function result when x is 0. The default is [0.0].
	protected float[] _cZero;
	
	// Array of m numbers defining the function result when x is 1. The default is [0.0].
	protected float[] _cOne;

	// Interpolation exponent n. This parameter is required.
	protected double _interpolationExponentN = 1;
	
	public ExponentialInterpolationFunction(GenericList domain,
			GenericList range, float[] CZero, float[] COne,
			double interpolationExponentN) {
		// The arrays are kept by reference, so later changes to the caller's arrays show up in the
		// output.
		_cZero = CZero;
		_cOne = COne;
		_interpolationExponentN = interpolationExponentN;
		
		_domain = domain;
		_range = range;

	}

	/**
	 * Writes a Type 2 function. A null C0 or C1 array is skipped rather than written, so the
	 * reader's default of [0.0] applies.
	 */
	protected void addEntries(RenderingContext rc) {

		addEntry(Names.FUNCTION_TYPE, new PrimitiveInteger(2));
		appendDomain();
		appendRange();
		
		appendArray(Names.C0, _cZero);
		appendArray(Names.C1, _cOne);
		
		// The exponent is always written, so the initial value of 1 never reaches the output on
		// its own.
		addEntry(Names.N, new PrimitiveFloat(_interpolationExponentN));		
	}
}
