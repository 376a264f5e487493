package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * padding shorthand property: one to four values for padding-top, padding-right, padding-bottom
 * and padding-left.
 */
public class PaddingProperty extends FourPartPropertyExpander
{
	public PaddingProperty()
	{
		// Only the absolute ids are set, as MarginProperty does; the relative paddings find them
		// through the writing mode.
		super((short) 60,
			  (short) 63,
			  (short) 61,
			  (short) 62,
			  (short) 0,
			  (short) 0,
			  (short) 0,
			  (short) 0,
			  PrecisionLevels.PADDING);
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
		return "padding";
	}
}
