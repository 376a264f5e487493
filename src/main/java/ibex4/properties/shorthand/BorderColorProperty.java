package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * border-color shorthand property: one to four values for border-top-color,
 * border-right-color, border-bottom-color and border-left-color.
 */
public class BorderColorProperty extends FourPartPropertyExpander
{
	public BorderColorProperty()
	{
		super((short) 44,
			  (short) 53,
			  (short) 47,
			  (short) 50,
			  (short) 0,
			  (short) 0,
			  (short) 0,
			  (short) 0,
			  PrecisionLevels.BORDER_COLOR);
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
		return "border-color";
	}
}
