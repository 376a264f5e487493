/*
 * Holds an int array and writes it as a bracketed PDF array of space-separated numbers, starting a
 * new line every sixteen values.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.renderer.RenderingContext;

public class PrimitiveArrayOfInts extends Primitive {
    private int[] values;

    public PrimitiveArrayOfInts(int[] v) {
	values = v;
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.openSquare();
	for (int i = 0; i < values.length; i++) {
	    if (i > 0) {
		rc.space();
	    }
	    // Indexes 16, 32 and so on start a new line, and the space that separates them has already
	    // been written.
	    if ( (i!= 0) && (   (i % 16) == 0) ) {
		rc.cr();
	    }
	    rc.write(values[i]);
	}

	rc.closeSquare();
    }

    public void setValues( int[] _new ) {
	values = _new;
    }

    public int[] getValues() {
	return values;
    }

}
