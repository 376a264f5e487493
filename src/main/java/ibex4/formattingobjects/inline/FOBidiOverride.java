package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

/**
 * An FOInline subclass whose only member passes the rendering context up.
 */
public class	FOBidiOverride extends FOInline

{
	public FOBidiOverride(RenderingContext fp)
	{
		super(fp);
	}
}
