package ibex4.regions;

import ibex4.renderer.RenderingContext;

/**
 * The extension region at the start side of a body region.
 */
public class FOExtensionRegionStart extends ExtensionRegion
{
	public FOExtensionRegionStart(RenderingContext rc, String name, int type)
	{
		super(rc, name, type);
	}
}
