package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Implements the 'border-break' shorthand property, which sets the same
 * value on each of the four border sides.
 * 
 */
public class BorderBreakProperty extends ShortHandPropertyExpander
{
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
		return "border-break";
	}

	/**
	 * Create the individual properties
	 */
	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container, 
			String value) 
	{
		setAttributeIfNotAlreadySet(rc, container, (short) 340, value, PrecisionLevels.BORDER);
		setAttributeIfNotAlreadySet(rc, container, (short) 341, value, PrecisionLevels.BORDER);
		setAttributeIfNotAlreadySet(rc, container, (short) 342, value, PrecisionLevels.BORDER);
		setAttributeIfNotAlreadySet(rc, container, (short) 343, value, PrecisionLevels.BORDER);
	}
}
