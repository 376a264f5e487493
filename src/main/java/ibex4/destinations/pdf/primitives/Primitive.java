package ibex4.destinations.pdf.primitives;

import ibex4.destinations.pdf.PDFObject;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.renderer.RenderingContext;

/**
 * A direct PDF value (name, number, string, array, dictionary) written inside some object. The
 * containing object is kept because strings are encrypted with the key of the object they sit in.
 */
public abstract class Primitive implements IWriteableAsPDF {
    private PDFObject _container;

    public Primitive() {
    }

    public Primitive(PDFObject container) {
	_container = container;
    }

    public PDFObject getContainingObject() {
	return _container;
    }

    public abstract void writeAsPDF(RenderingContext rc);
}
