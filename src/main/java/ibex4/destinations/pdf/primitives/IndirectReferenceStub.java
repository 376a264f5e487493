package ibex4.destinations.pdf.primitives;

import ibex4.destinations.pdf.PDFObject;
import ibex4.renderer.RenderingContext;

/**
 * A reference to an object known by its number, or to an object that is not kept once its number
 * is known.
 */
public class IndirectReferenceStub extends IndirectReference {
    private int _number;
    private PDFObject _object;

    public IndirectReferenceStub(int number) {
	_number = number;
    }

    public IndirectReferenceStub(PDFObject obj) {
	_object = obj;
    }

    public int getNumber() {
	if (_object != null) return _object.getNumber();
	return _number;
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.write(getNumber());
	rc.write(" 0 R");
    }
}
