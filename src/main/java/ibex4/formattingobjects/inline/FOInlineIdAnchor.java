/*
 * An FOInline subtype that adds no behavior beyond its base class.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public class FOInlineIdAnchor extends FOInline 
{

	public FOInlineIdAnchor(RenderingContext rc) 
	{
		super(rc);
	}
}
