package ibex4.logical;

import ibex4.renderer.RenderingContext;

/**
 * A path used only to set the clipping region.
 */
public class ClippingPath extends PointPath
{
	public ClippingPath(RenderingContext rc)
	{
		super(rc);
	}
}
