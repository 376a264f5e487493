package ibex4.destinations.pdf.primitives;

import ibex4.renderer.RenderingContext;

public class PrimitiveInteger extends Primitive {
    private long _value;

    public PrimitiveInteger(int value) {
	_value = value;
    }

    public PrimitiveInteger(long value) {
	_value = value;
    }

    /**
     * A float is rounded to the nearest whole number, so 700.6 is written as 701.
     */
    public PrimitiveInteger(float value) {
	_value = Math.round(value);
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.write(_value);
    }
}
