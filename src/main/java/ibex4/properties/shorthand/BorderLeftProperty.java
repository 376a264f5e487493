package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * border-left shorthand property: sets border-left-width, border-left-style and
 * border-left-color.
 */
public class BorderLeftProperty extends AnyBorderShorthandPropertyExpander
{
	public BorderLeftProperty()
	{
		super((short) 52, (short) 51, (short) 50, PrecisionLevels.BORDER_LEFT);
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
		return "border-left";
	}
}
