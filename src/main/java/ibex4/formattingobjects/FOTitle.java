/*
 * Formatting object that adds nothing to its base class beyond construction.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class FOTitle extends FormattingObject
{
	public FOTitle(RenderingContext rc)
	{
		super(rc);
	}
}
