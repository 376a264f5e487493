package ibex4.regions;

import ibex4.renderer.RenderingContext;

/**
 * A region outside the body (before, after, start or end): it has one column whatever its
 * region-count, and its content is never continued on another page.
 */
public class LimitedRegion extends FORegion
{
	public LimitedRegion(RenderingContext rc, String name, int type)
	{
		super(rc, name, type, 1);
	}
}
