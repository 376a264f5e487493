/*
 * Writes the PDF null keyword through one shared instance; the private constructor allows no
 * other.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.renderer.RenderingContext;

public class PrimitiveNull extends Primitive {
    public static final PrimitiveNull Instance = new PrimitiveNull();

    private PrimitiveNull() {
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.write("null");
    }
}
