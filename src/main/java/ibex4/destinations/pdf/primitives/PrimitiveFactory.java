package ibex4.destinations.pdf.primitives;

import ibex4.destinations.pdf.PDFObject;
import ibex4.logical.DocumentBase;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DateTime;

/**
 * Makes the string and date values of dictionaries. The containing object is passed on so that
 * the value is encrypted with that object's key.
 */
public class PrimitiveFactory {

    private PrimitiveFactory() {
    }

    public static PrimitiveString makeString(String s, DocumentBase doc, PDFObject container) {
	return new PrimitiveString(container, s == null ? "" : s);
    }

    /**
     * The text is written as UTF-16BE with a byte order mark, so any character survives.
     */
    public static PrimitiveString makeStringUnicode(String s, DocumentBase doc, PDFObject container) {
	return new PrimitiveString(container, s == null ? "" : s) {
	    public void writeAsPDF(RenderingContext rc) {
		rc.writePotentiallyEncryptedStringAsUnicode(getContainingObject(), _contents);
	    }
	};
    }

    public static PrimitiveDate makeDate(DocumentBase doc, PDFObject container, DateTime date) {
	if (date == null) return new PrimitiveDate(container);
	return new PrimitiveDate(container, date);
    }
}
