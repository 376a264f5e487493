package ibex4.destinations.pdf.primitives;

import ibex4.renderer.RenderingContext;

/**
 * A PDF name such as /Type. Names are compared by their text, so two Name objects with the same
 * value are the same dictionary key.
 */
public class Name extends Primitive {
    private String _value;
    private String _written;

    public Name(String value) {
	_value = value;
    }

    public String getValue() {
	return _value;
    }

    /**
     * Characters outside the printable ASCII range, and the PDF delimiters, are written as #xx.
     */
    public void writeAsPDF(RenderingContext rc) {
	if (_written == null) {
	    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder("/");
	    byte[] bytes = ibex4.utils.helpers.ByteHelper.getBytesUTF8(_value == null ? "" : _value);
	    for (int i = 0; i < bytes.length; i++) {
		int b = bytes[i] & 0xff;
		if (b < 33 || b > 126 || "#()<>[]{}/%".indexOf((char) b) >= 0) {
		    buff.append('#');
		    String hex = Integer.toHexString(b).toUpperCase();
		    if (hex.length() < 2) buff.append('0');
		    buff.append(hex);
		}
		else {
		    buff.append((char) b);
		}
	    }
	    _written = buff.toString();
	}
	rc.write(_written);
    }

    public boolean equals(Object other) {
	if (!(other instanceof Name)) return false;
	String v = ((Name) other)._value;
	return _value == null ? v == null : _value.equals(v);
    }

    public int hashCode() {
	return _value == null ? 0 : _value.hashCode();
    }
}
