/*
 * Turns a page-break-before or page-break-after keyword into values for a break property and a
 * keep property, whose ids and precision level the subclass passes to the constructor. Each
 * keyword leads to at most two assignments, and any other keyword only logs a warning.
 */
package ibex4.properties.shorthand;

import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Base for page-break-after and page-break-before. 'always' sets the break property to 'page',
 * 'left' to 'even-page' and 'right' to 'odd-page'; 'avoid' sets the keep property to 'always';
 * 'auto' sets both to 'auto'.
 */
public abstract class PageBreakExpanderProperty extends ShortHandPropertyExpander
{
	private short _breakId;
	private short _keepId;
	private short _precisionLevel;

	public PageBreakExpanderProperty(short breakId, short keepId, short precisionLevel)
	{
		_breakId = breakId;
		_keepId = keepId;
		_precisionLevel = precisionLevel;
	}

	public void createRealProperties(final RenderingContext rc,
									 final ObjectWithAttributes into_element,
									 final String propval)
	{
		// Only 'auto' sets both ids; the other keywords set one and leave the other untouched. A
		// null or unknown value such as 'inherit' falls through to the last branch, which sets
		// nothing.
		if ("auto".equals(propval))
		{
			setAttributeIfNotAlreadySet(rc, into_element, _breakId, "auto", _precisionLevel);
			setAttributeIfNotAlreadySet(rc, into_element, _keepId, "auto", _precisionLevel);
		}
		else if ("always".equals(propval))
		{
			setAttributeIfNotAlreadySet(rc, into_element, _breakId, "page", _precisionLevel);
		}
		else if ("avoid".equals(propval))
		{
			setAttributeIfNotAlreadySet(rc, into_element, _keepId, "always", _precisionLevel);
		}
		else if ("left".equals(propval))
		{
			setAttributeIfNotAlreadySet(rc, into_element, _breakId, "even-page", _precisionLevel);
		}
		else if ("right".equals(propval))
		{
			setAttributeIfNotAlreadySet(rc, into_element, _breakId, "odd-page", _precisionLevel);
		}
		else
		{
			// Nothing is assigned here, so a bad value leaves the element's break and keep
			// properties as they were.
			Logger.getLogger().warning("The attribute '" + getName() + "' is set to '" + propval
					+ "' which is not valid");
		}
	}
}
