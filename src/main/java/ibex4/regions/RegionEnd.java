package ibex4.regions;

import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;

/**
 * The xsl-region-end of a page.
 */
public class RegionEnd extends LimitedRegion
{
	public RegionEnd(RenderingContext rc, LogicalPage page, String name)
	{
		// type 1 is region-end
		super(rc, name, 1);
	}
}
