package ibex4.regions;

import ibex4.renderer.RenderingContext;

/**
 * A region beside a body region, made from the extension templates of the body region's master.
 */
public abstract class ExtensionRegion extends FORegion
{
	public ExtensionRegion(RenderingContext rc, String name, int type)
	{
		super(rc, name, type, 1);
	}
}
