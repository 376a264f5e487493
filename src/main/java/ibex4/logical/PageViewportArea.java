package ibex4.logical;

import ibex4.renderer.RenderingContext;

import java.awt.Dimension;

/**
 * The page-viewport-area: the whole sheet, of the page master's width and height, in which the
 * page reference area sits.
 */
public class PageViewportArea extends ObjectWithAttributes
{
	public Dimension nonrotateablearea = new Dimension();

	public PageViewportArea(RenderingContext rc)
	{
		super(rc);
	}
}
