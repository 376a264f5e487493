package ibex4.constants;

/**
 * Border styles as int codes. 0 is no border and 1 is hidden; above those, a higher code wins
 * when collapsed borders of equal width meet, in the order inset, groove, outset, ridge, dotted,
 * dashed, solid, double.
 */
public class Styles {
	public static final int NONE = 0;
	public static final int HIDDEN = 1;
	public static final int INSET = 2;
	public static final int GROOVE = 3;
	public static final int OUTSET = 4;
	public static final int RIDGE = 5;
	public static final int DOTTED = 6;
	public static final int DASHED = 7;
	public static final int SOLID = 8;
	public static final int DOUBLE = 9;

	/**
	 * The code of a border-style keyword. Null or an unknown keyword gives NONE.
	 */
	public static int translate(String style) {
		if ("hidden".equals(style)) return HIDDEN;
		if ("inset".equals(style)) return INSET;
		if ("groove".equals(style)) return GROOVE;
		if ("outset".equals(style)) return OUTSET;
		if ("ridge".equals(style)) return RIDGE;
		if ("dotted".equals(style)) return DOTTED;
		if ("dashed".equals(style)) return DASHED;
		if ("solid".equals(style)) return SOLID;
		if ("double".equals(style)) return DOUBLE;
		return NONE;
	}
}
