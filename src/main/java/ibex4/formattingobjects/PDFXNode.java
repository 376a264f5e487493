/*
 * Formatting object adding nothing beyond a constructor that passes the context up.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class PDFXNode extends FormattingObject
{
	public PDFXNode(RenderingContext rc)
	{
		super(rc);
	}
}
