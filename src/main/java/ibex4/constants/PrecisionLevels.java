package ibex4.constants;

/**
 * The precision of the shorthand that created a property. A shorthand sets a property only when
 * the property is missing or was created at a lower level, so a more precise shorthand wins
 * whatever the attribute order: border loses to border-style, border-width and border-color,
 * which lose to the single-side borders; background loses to background-position. A property
 * given directly is not from a shorthand and has the highest level, so no shorthand replaces it.
 */
public class PrecisionLevels {
	public static final short BORDER = 1;
	public static final short BORDER_STYLE = 2;
	public static final short BORDER_WIDTH = 2;
	public static final short BORDER_COLOR = 2;
	public static final short BORDER_TOP = 3;
	public static final short BORDER_BOTTOM = 3;
	public static final short BORDER_LEFT = 3;
	public static final short BORDER_RIGHT = 3;
	public static final short BACKGROUND = 1;
	public static final short BACKGROUND_POSITION = 2;
	public static final short BLEED_WIDTH = 1;
	public static final short TRIM_WIDTH = 1;
	public static final short BORDER_SPACING = 1;
	public static final short FONT = 1;
	public static final short MARGIN = 1;
	public static final short PADDING = 1;
	public static final short PAGE_BREAK_AFTER = 1;
	public static final short PAGE_BREAK_BEFORE = 1;
	public static final short PAGE_BREAK_INSIDE = 1;
	public static final short POSITION = 1;
	public static final short SIZE = 1;
	public static final short VERTICAL_ALIGN = 1;
	public static final short WHITE_SPACE = 1;
	public static final short NOT_FROM_SHORTHAND = 100;
}
