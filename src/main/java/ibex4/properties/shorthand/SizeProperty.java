package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;

/**
 * size shorthand property: sets page-width (188) and page-height (186).
 * 
 * size: <length>{1,2} | auto | landscape | portrait | inherit
 */
public class SizeProperty extends ShortHandPropertyExpander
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
		return "size";
	}

	/**
	 * One length gives a square page and two give the width and then the height. 'portrait' uses the
	 * configured page width and height, and 'landscape' swaps them.
	 */
	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container,
			String value)
	{
		String width = null;
		String height = null;

		if (value == null)
			return;
		value = value.trim();

		if ("auto".equals(value) || "inherit".equals(value))
		{
			width = value;
			height = value;
		}
		else if ("portrait".equals(value))
		{
			width = rc.Settings.PageWidth;
			height = rc.Settings.PageHeight;
		}
		else if ("landscape".equals(value))
		{
			width = rc.Settings.PageHeight;
			height = rc.Settings.PageWidth;
		}
		else
		{
			String[] parts = RegexWrapper.getTokens(value);
			if (parts.length == 1)
			{
				width = parts[0];
				height = parts[0];
			}
			else if (parts.length == 2)
			{
				width = parts[0];
				height = parts[1];
			}
			else
			{
				Logger.getLogger().warning("The attribute 'size' is set to '" + value + "' which is not valid");
				return;
			}
		}

		setAttributeIfNotAlreadySet(rc, container, (short) 188, width, PrecisionLevels.SIZE);
		setAttributeIfNotAlreadySet(rc, container, (short) 186, height, PrecisionLevels.SIZE);
	}
}
