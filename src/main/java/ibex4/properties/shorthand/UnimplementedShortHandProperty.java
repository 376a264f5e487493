package ibex4.properties.shorthand;

import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Base for shorthands that are not expanded; a subclass that expands its values overrides
 * createRealProperties.
 */
public abstract class UnimplementedShortHandProperty extends ShortHandPropertyExpander
{
	public void createRealProperties(final RenderingContext rc,
									 final ObjectWithAttributes container,
									 final String propval)
	{
		Logger.getLogger().warning("The shorthand attribute '" + getName() + "' is not supported, value '"
				+ propval + "' ignored");
	}
}
