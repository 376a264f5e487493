package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

/**
 * ibex:bleed-width shorthand property.
 * 
 */
public class BleedWidthProperty extends FourPartPropertyExpander
{
	/**
	 * Constructor
	 */
	public BleedWidthProperty()
	{
		// The same four ids are given twice, in the same order, together with the bleed-width
		// precision level.
		super(
				(short) 300,
				(short) 303,
				(short) 302,
				(short) 301,
				(short) 300,
				(short) 303,
				(short) 302,
				(short) 301,
				PrecisionLevels.BLEED_WIDTH
		);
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
		return "ibex:bleed-width";
	}
}
