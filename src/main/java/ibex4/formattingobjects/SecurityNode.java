/*
 * Formatting object with only a constructor that forwards the rendering context.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class SecurityNode extends FormattingObject
{
	public SecurityNode(RenderingContext rc)
	{
		super(rc);
	}
}
