/*
 * Writes one real number, formatted by PDFReal.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.destinations.pdf.PDFReal;
import ibex4.renderer.RenderingContext;

public class PrimitiveFloat extends Primitive {
    private float _value;

    public PrimitiveFloat(float value) {
	_value = value;
    }

    /**
     * A double is narrowed to float, so digits beyond float precision are lost before writing.
     */
    public PrimitiveFloat(double value) {
	_value = (float) value;
    }

    public void writeAsPDF(RenderingContext rc) {
	PDFReal.getBytes(rc, _value);
    }
}
