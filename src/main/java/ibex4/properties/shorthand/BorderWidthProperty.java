package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * border-width shorthand property: one to four values for border-top-width,
 * border-right-width, border-bottom-width and border-left-width.
 */
public class BorderWidthProperty extends FourPartPropertyExpander
{
	public BorderWidthProperty()
	{
		super((short) 46,
			  (short) 55,
			  (short) 49,
			  (short) 52,
			  (short) 0,
			  (short) 0,
			  (short) 0,
			  (short) 0,
			  PrecisionLevels.BORDER_WIDTH);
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
		return "border-width";
	}
}
