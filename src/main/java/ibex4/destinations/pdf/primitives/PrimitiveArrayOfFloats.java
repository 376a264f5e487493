/*
 * Writes a float[] as a PDF array of PDFReal-formatted numbers.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.destinations.pdf.PDFReal;
import ibex4.renderer.RenderingContext;

public class PrimitiveArrayOfFloats extends Primitive {
    private float[] values;

    public PrimitiveArrayOfFloats(float[] v) {
	values = v;
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.openSquare();
	for (int i = 0; i < values.length; i++) {
	    if (i > 0) {
		rc.space();
	    }
	    // From index 16 on, every sixteenth value gets a line break after its space, so a line
	    // holds at most 16 values.
	    if ((i != 0) && ((i % 16) == 0)) {
		rc.cr();
	    }
	    PDFReal.getBytes(rc, values[i]);
	}
	rc.closeSquare();
    }
}
