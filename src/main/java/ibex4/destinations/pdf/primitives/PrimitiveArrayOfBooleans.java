/*
 * Writes a boolean[] as a PDF array like [true false true], values split by single spaces, never
 * by line breaks.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.renderer.RenderingContext;

public class PrimitiveArrayOfBooleans extends Primitive {
    private boolean[] values;

    public PrimitiveArrayOfBooleans(boolean[] v) {
	values = v;
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.openSquare();
	for (int i = 0; i < values.length; i++) {
	    if (i > 0) {
		rc.space();
	    }
	    rc.write(values[i] ? "true" : "false");
	}
	rc.closeSquare();
    }
}
