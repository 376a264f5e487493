/*
 * Wraps one Primitive as a numbered PDF object: it opens the object under its number, writes the
 * primitive if there is one, ends the line and closes the object.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.destinations.pdf.PDFObject;
import ibex4.renderer.RenderingContext;

/**
A PDF object which holds a Primitive
*/
public class PrimitiveWrapper extends PDFObject {

    private Primitive _primitive;

    public PrimitiveWrapper(Primitive p) {
	super(0);
	_primitive=p;
    }



    public void writeAsPDF(RenderingContext rc) {
	rc.openObject(getNumber());

	if (_primitive!=null) {
	    _primitive.writeAsPDF(rc);
	}

	rc.cr();
	rc.closeObject();
    }

}
