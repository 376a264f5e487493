package ibex4.properties.shorthand;

import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;

/**
 * A shorthand border-spacing property.
 * 
 */
public class BorderSpacingProperty extends ShortHandPropertyExpander
{
	/**
	 * Create the individual properties
	 */
	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container, 
			String s) 
	{
		// A null or empty value sets nothing.
		if (s == null || s.length() == 0) return;
		
		// Only the exact lowercase "inherit" is caught here.
		if ("inherit".equals(s))
		{
			Logger.getLogger().info("border-spacing using 'inherit' is not supported");
			return;
		}
		
		String parts[] = RegexWrapper.Split(s, " ");
		
		if (parts.length < 1 || parts.length > 2)
		{
			Logger.getLogger().info("border-spacing using '" + s + "' is not supported, should be one or two values");
			return;
		}
		
		Property prop = null;

		
		// An existing property 195 is reused, so its sub-properties are overwritten. Otherwise a
		// new one is created and attached to the container after the value count is checked.
		if (container.getHasProperty((short) 195))
			prop = container.get((short) 195);
		else
		{
			// Create the new property
			prop = rc.getFactory().makeNew(195);
			container.addProperty((short) 195, prop);
		}
		
		// Retrieve the two "sub-properties" (weird, but that is the way CSS is)
		Property right = prop.get((short) 260);
		Property bot = prop.get((short) 261);
		
		// Now specify them here!
		if (parts.length == 1)
		{
			right.setSpecified(rc, s);
			bot.setSpecified(rc, s);
		}
		else if (parts.length == 2)
		{
			right.setSpecified(rc, parts[0]);
			bot.setSpecified(rc, parts[1]);
		}
		else 
		{
			Logger.getLogger().info("border-spacing using '" + s + "' is not supported, should be one or two values");
		}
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
		return "border-spacing";
	}
}
