package ibex4.destinations.pdf.primitives;

import ibex4.interfaces.IHasReference;
import ibex4.renderer.RenderingContext;

/**
 * A reference "n 0 R" to another object. The number is read when the reference is written, so the
 * object may be numbered after the reference is made.
 */
public class IndirectReference extends Primitive {
    private IHasReference _object;

    public IndirectReference(IHasReference obj) {
	_object = obj;
    }

    protected IndirectReference() {
    }

    public void writeAsPDF(RenderingContext rc) {
	_object.getReference(rc);
    }
}
