package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.PrimitiveString;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.renderer.RenderingContext;

/**
 * The signature field of the AcroForm: an invisible widget (empty Rect) of field type Sig, whose
 * default appearance uses the fallback font. It carries no signature value until one is applied.
 */
public class PDFSignatureField extends PDFDictionary {
	/**
	 * Annotation flags: print (4) and locked (128).
	 */
	private static final int FLAGS = 132;

	public PDFSignatureField(RenderingContext rc, ILogicalFontRO font) {
		super(0);
		addEntry(Names.TYPE, Names.ANNOT);
		addEntry(Names.SUBTYPE, Names.WIDGET);
		addEntry(Names.FT, Names.SIG);
		addEntry(Names.T, new PrimitiveString(this, "Signature1"));
		addEntry(Names.RECT, new PrimitiveArrayOfInts(new int[] { 0, 0, 0, 0 }));
		addEntry(Names.F, new PrimitiveInteger(FLAGS));
		if (font != null) {
			addEntry(Names.DA, new PrimitiveString(this, "/" + font.getUniqueName() + " 0 Tf 0 g"));
		}
	}
}
