/*
 * Names the code points that text handling tests for: the UTF-16 surrogate ranges, whitespace and
 * break characters, hyphens, some ASCII punctuation and the bidirectional embedding and override
 * controls.
 */
package ibex4.constants;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Unicode {
    // The bounds are inclusive ints. A high and a low surrogate decode as 0x10000 + ((high −
    // 0xD800) << 10) + (low − 0xDC00), so D83D followed by DE00 gives 0x1F600.
    public static final int SURROGATE_HIGH_RANGE_START = 0xD800;
    public static final int SURROGATE_HIGH_RANGE_END = 0xDBFF;
    public static final int SURROGATE_LOW_RANGE_START = 0xDC00;
    public static final int SURROGATE_LOW_RANGE_END = 0xDFFF;
    public static final char NON_BREAKING_SPACE = 0x00A0;
    public static final char TAB = 0x0009;
    public static final char LINEFEED = 0x000A;
    public static final char CARRIAGE_RETURN = 0x000D;
    public static final char UNICODE_HYPHEN = 0x2010;
    public static final char ASCII_HYPHEN = 0x002D;
    // A soft hyphen stays invisible unless a line breaks at it.
    public static final char SOFT_HYPHEN = 0x00AD;
    public static final char SPACE = 0x0020;
    public static final char UNICODE_LINE_BREAK = 0x2028;
    public static final char UNICODE_PARAGRAPH_SEPARATOR = 0x2029;
    public static final char ZERO_WIDTH_SPACE = 0x200B;
    public static final char ZERO_WIDTH_NON_BREAKING_SPACE = 0x2060;
    public static final char COMMA = 0x002C;
    public static final char AMPERSAND = 0x0026;
    public static final char LESS_THAN = 0x003C;
    public static final char GREATER_THAN = 0x003E;
    public static final char PERIOD = 0x002E;
    // PDF here is the pop directional formatting control. The five controls occupy 202A to 202E in
    // a row, so a test between the min and max bounds matches exactly these five.
    public static final char LRE = 0x202A;
    public static final char RLE = 0x202B;
    public static final char PDF = 0x202C;
    public static final char LRO = 0x202D;
    public static final char RLO = 0x202E;
    public static final char BIDI_CONTROL_CODE_MIN = 0x202A;
    public static final char BIDI_CONTROL_CODE_MAX = 0x202E;
}
