package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * border-right shorthand property: sets border-right-width, border-right-style and
 * border-right-color.
 */
public class BorderRightProperty extends AnyBorderShorthandPropertyExpander
{
	public BorderRightProperty()
	{
		super((short) 55, (short) 54, (short) 53, PrecisionLevels.BORDER_RIGHT);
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
		return "border-right";
	}
}
