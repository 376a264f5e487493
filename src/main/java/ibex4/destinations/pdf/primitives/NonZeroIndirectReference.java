package ibex4.destinations.pdf.primitives;

import ibex4.renderer.RenderingContext;

/**
 * A reference by object number. Object 0 is never a real object, so a 0 is written as null.
 */
public class NonZeroIndirectReference extends IndirectReferenceStub {

    public NonZeroIndirectReference(int number) {
	super(number);
    }

    public void writeAsPDF(RenderingContext rc) {
	if (getNumber() == 0) {
	    PrimitiveNull.Instance.writeAsPDF(rc);
	}
	else {
	    super.writeAsPDF(rc);
	}
    }
}
