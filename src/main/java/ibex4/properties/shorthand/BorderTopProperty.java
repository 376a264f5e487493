package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * border-top shorthand property: sets border-top-width, border-top-style and
 * border-top-color.
 */
public class BorderTopProperty extends AnyBorderShorthandPropertyExpander
{
	public BorderTopProperty()
	{
		super((short) 46, (short) 45, (short) 44, PrecisionLevels.BORDER_TOP);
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
		return "border-top";
	}
}
