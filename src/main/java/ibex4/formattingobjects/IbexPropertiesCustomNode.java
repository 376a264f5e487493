/*
 * Formatting object with no members of its own besides its constructor.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class IbexPropertiesCustomNode extends FormattingObject
{
	public IbexPropertiesCustomNode(RenderingContext rc)
	{
		super(rc);
	}
}
