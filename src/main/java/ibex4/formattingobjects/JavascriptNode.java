/*
 * Formatting object whose only member is a constructor passing the context up.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class JavascriptNode extends FormattingObject
{
	public JavascriptNode(RenderingContext rc)
	{
		super(rc);
	}
}
