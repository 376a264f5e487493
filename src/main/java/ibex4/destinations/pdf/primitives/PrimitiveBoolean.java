/*
 * Writes the PDF keyword true or false.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.renderer.RenderingContext;

public class PrimitiveBoolean extends Primitive {
    /**
     * The value never changes after construction, so these two shared instances can stand in any
     * dictionary or array.
     */
    public static final PrimitiveBoolean True = new PrimitiveBoolean(true);
    public static final PrimitiveBoolean False = new PrimitiveBoolean(false);

    private boolean _value;

    public PrimitiveBoolean(boolean value) {
	_value = value;
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.write(_value ? "true" : "false");
    }
}
