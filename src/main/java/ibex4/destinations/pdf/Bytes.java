/*
 * Holds the fixed delimiters of PDF syntax as byte arrays, converted once when the class loads, so
 * writers can emit them without converting strings each time; the private constructor keeps it a
 * holder of constants only.
 */
package ibex4.destinations.pdf;

import ibex4.utils.helpers.ByteHelper;

/**
 * The delimiters of the PDF syntax, as bytes ready for writing.
 */
public class Bytes {
    public static final byte[] CR = ByteHelper.getBytes("\n");
    public static final byte[] SPACE = ByteHelper.getBytes(" ");
    /**
     * The dictionary delimiters carry their own line break; the bracket delimiters do not.
     */
    public static final byte[] MAP = ByteHelper.getBytes("<<\n");
    public static final byte[] END_MAP = ByteHelper.getBytes(">>\n");
    public static final byte[] OPEN_SQ = ByteHelper.getBytes("[");
    public static final byte[] CLOSE_SQ = ByteHelper.getBytes("]");
    public static final byte[] OPEN_ANGLE = ByteHelper.getBytes("<");
    public static final byte[] CLOSE_ANGLE = ByteHelper.getBytes(">");
    public static final byte[] OPEN_ROUND = ByteHelper.getBytes("(");
    public static final byte[] CLOSE_ROUND = ByteHelper.getBytes(")");

    private Bytes() {
    }
}
