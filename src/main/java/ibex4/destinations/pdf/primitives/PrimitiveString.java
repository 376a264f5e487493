/*
 * Holds a string value and writes it as a PDF string. The text is turned into letters with the
 * context's fallback font at size 12, escaped by the Run, and then written through the context's
 * potentially-encrypted string writer for the containing object.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.Run;
import ibex4.renderer.RenderingContext;
import ibex4.utils.StringBuilder;

public class PrimitiveString extends Primitive {
    protected StringBuilder _contents;

    public PrimitiveString(PDFObject container, String u) {
	super(container);
	_contents = new StringBuilder(u);
    }

    public void writeAsPDF(RenderingContext rc) {
	if (_contents!=null) {
	    int font_handle = rc.getFallbackFontHandle();
	    Run textObject = new Run(12.0f, font_handle, 0L);
	    GenericList letters = textObject.convertStringToLetters(rc, _contents, font_handle);
	    StringBuilder escaped = textObject.escapeTextInPlace(rc, letters);
 	    rc.writePotentiallyEncryptedString(getContainingObject(), escaped);
	}
    }

}
