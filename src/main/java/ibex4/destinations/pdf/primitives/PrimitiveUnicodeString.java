package ibex4.destinations.pdf.primitives;

import ibex4.renderer.RenderingContext;

/**
 * A string of raw bytes written as hex digits in angle brackets, for example the O and U entries
 * of the encryption dictionary and the document ID. These are never encrypted.
 */
public class PrimitiveUnicodeString extends Primitive {
    private byte[] _bytes;

    public PrimitiveUnicodeString(byte[] bytes) {
	_bytes = bytes;
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.write("<");
	if (_bytes != null) rc.write(RenderingContext.toUnicode(_bytes));
	rc.write(">");
    }
}
