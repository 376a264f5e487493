package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * This is an object that contains only custom properties
 */
public class PropertiesNode extends FormattingObject
{
	/**
	 * Adds nothing to FormattingObject except its own distinct type.
	 */
	public PropertiesNode(RenderingContext rc)
	{
		super(rc);
	}
}
