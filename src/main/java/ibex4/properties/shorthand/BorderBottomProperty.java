package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * border-bottom shorthand property: sets border-bottom-width, border-bottom-style and
 * border-bottom-color.
 */
public class BorderBottomProperty extends AnyBorderShorthandPropertyExpander
{
	public BorderBottomProperty()
	{
		super((short) 49, (short) 48, (short) 47, PrecisionLevels.BORDER_BOTTOM);
	}

	/**
	 * Returns the current name
	 */
	public String getName()
	{
		return getPropertyName();
	}

	/**
	 * Gets the current name
	 */
	public static String getPropertyName()
	{
		return "border-bottom";
	}
}
