/*
 * Expands the border shorthand by passing the same unsplit value to four other expanders, fetched
 * from the rendering context by ids 237, 238, 241 and 235 in that order. Each one runs at the
 * border precision level.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * A shorthand border property.
 * 
 */
public class BorderProperty extends ShortHandPropertyExpander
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
		return "border";
	}

	/**
	 * Create the individual properties by running each of the side expanders
	 * at border precision.
	 */
	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container, 
			String s) 
	{
		ShortHandPropertyExpander se = null;
		
		// An id with no registered expander gives null and is skipped, so the remaining expanders
		// still run.
		se= rc.getExpander(237);
		if (se != null)
		{
			// The override is undone straight after the call, so the fetched expander returns to
			// its own level for any later use.
			se.overridePrecisionLevel(PrecisionLevels.BORDER);
			se.createRealProperties(rc, container, s);
			se.restorePrecisionLevel();
		}
		
		se = rc.getExpander(238);
		if (se != null)
		{
			se.overridePrecisionLevel(PrecisionLevels.BORDER);
			se.createRealProperties(rc, container, s);
			se.restorePrecisionLevel();
		}
		se = rc.getExpander(241);
		if (se != null)
		{
			se.overridePrecisionLevel(PrecisionLevels.BORDER);
			se.createRealProperties(rc, container, s);
			se.restorePrecisionLevel();
		}
		
		se = rc.getExpander(235);
		if (se != null)
		{
			se.overridePrecisionLevel(PrecisionLevels.BORDER);
			se.createRealProperties(rc, container, s);
			se.restorePrecisionLevel();
		}
	}
}
