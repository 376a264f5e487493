/*
 * Writes its string the way PrimitiveString does, escaping it through a Run that uses the fallback
 * font, and then also rewrites one escape sequence before output.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.Run;
import ibex4.renderer.RenderingContext;
import ibex4.utils.StringBuilder;

public class PrimitiveDefaultValueString extends PrimitiveString {
public PrimitiveDefaultValueString(PDFObject container, String u) {
	super(container, u);
    }

    public void writeAsPDF(RenderingContext rc) {
	if (_contents!=null) {
	    int font_handle = rc.getFallbackFontHandle();
	    Run textObject = new Run(12.0f, font_handle, 0L);
	    GenericList letters = textObject.convertStringToLetters(rc, _contents, font_handle);
	    StringBuilder escaped = textObject.escapeTextInPlace(rc, letters);
	    // The Java literals denote the text \\n and \r, and every \\n in the escaped text becomes
	    // \r.
	    escaped.Replace("\\\\n","\\r");
	    rc.writePotentiallyEncryptedString(getContainingObject(), escaped);
	}
    }
}
