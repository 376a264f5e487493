package ibex4.destinations.pdf.maths.functions;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;

/**
 * A function made of sub-functions, each with an Encode pair mapping its part of the domain onto
 * the sub-function's domain. Without given values each pair is [0 1].
 */
public abstract class EncodingFunction extends AbstractFunction {

	// The sub-functions (PDF objects), k of them.
	protected GenericList _functions;

	// Array of 2 x k numbers.
	protected GenericList _encode;

	protected void appendEncode() {
		if (_encode != null) {
			appendArray(Names.ENCODE, _encode);
		}
		else if (_functions != null) {
			float[] values = new float[2 * _functions.size()];
			for (int i = 0; i < _functions.size(); i++) {
				values[2 * i] = 0f;
				values[2 * i + 1] = 1f;
			}
			appendArray(Names.ENCODE, values);
		}
	}
}
