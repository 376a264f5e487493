package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * border-style shorthand property: one to four values for border-top-style,
 * border-right-style, border-bottom-style and border-left-style.
 */
public class BorderStyleProperty extends FourPartPropertyExpander
{
	public BorderStyleProperty()
	{
		super((short) 45,
			  (short) 54,
			  (short) 48,
			  (short) 51,
			  (short) 0,
			  (short) 0,
			  (short) 0,
			  (short) 0,
			  PrecisionLevels.BORDER_STYLE);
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
		return "border-style";
	}
}
