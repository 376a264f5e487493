package ibex4.regions;

import ibex4.renderer.RenderingContext;

/**
 * The extension region at the end side of a body region.
 */
public class FOExtensionRegionEnd extends ExtensionRegion
{
	public FOExtensionRegionEnd(RenderingContext rc, String name, int type)
	{
		super(rc, name, type);
	}
}
