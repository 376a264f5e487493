package ibex4.destinations.pdf.maths.functions;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * Writes a Type 3 function that joins its sub-functions over intervals split at Bounds.
 */
public class StitchingFunction extends EncodingFunction {

	// An array of k- 1 numbers that, in combination with Domain, define the intervals to which
	// each function from the Functions array applies. Bounds elements must be in order of
	// increasing value, and each value must be within the domain defined by Domain.
	protected GenericList _bounds;
	
	public StitchingFunction(
			GenericList domain,
			GenericList range,
			GenericList functions,
			GenericList bounds,
			GenericList encodes) {
		_functions = functions;
		_bounds = bounds;
		_encode = encodes;
		
		_domain = domain;
		_range = range;
	}

	protected void addEntries(RenderingContext rc) {
		
		addEntry(Names.FUNCTION_TYPE, new PrimitiveInteger(3));
		
		appendDomain();
		appendRange();
		
		if (_functions != null) {
			PrimitiveArrayExpandable fns = new PrimitiveArrayExpandable();
			Iterator objitr = _functions.iterator();
			while (objitr.hasNext()) {
				// Every element of the functions list must be a PDFObject, or this cast throws.
				// Each one is written as an indirect reference, not inline.
				PDFObject obj = (PDFObject) objitr.next();
				fns.add(new IndirectReference(obj));
			}
			addEntry(Names.FUNCTIONS, fns);
		}
		
		appendEncode();
		
		// Float bounds above 1.0 are taken as percentages, so 50 becomes 0.5. A value of exactly
		// 1.0 stays as it is, and values of any other type are not scaled.
		if (_bounds != null) {
			// Fix percentage values
			for (int i = 0; i < _bounds.size(); i++) {
				Object os = _bounds.getAt(i);
				if (os instanceof Float) {
					// The list is changed in place. A second write leaves the scaled values alone,
					// since they are then at most 1.0.
					Float sin = (Float)os;
					if (sin.doubleValue() > 1.0)
						_bounds.setAt(i, new Float(sin.doubleValue()/100.0));
				}
			}
			appendArray(Names.BOUNDS, _bounds);
		}
		else {
			// Let's compute bounds automatically
			if (_functions != null && _functions.size() > 0) {
				// Number of values is one less that the number of functions
				float numberOfFunctions = (float)_functions.size();
				// With n functions this holds n - 1 values. A single function gives an empty
				// Bounds array, and no functions gives no Bounds entry.
				float[] values = new float[((int)numberOfFunctions - 1)];
				for (int i = 0; (i+1) < numberOfFunctions; i++) {
					// Value is (i + 1) / Number of function
					values[i] = (i+1)/numberOfFunctions;
				}
				addEntry(Names.BOUNDS, new PrimitiveArrayOfFloats(values));
			}
			
		}
		
	}
	
}
