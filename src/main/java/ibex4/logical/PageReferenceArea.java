package ibex4.logical;

import ibex4.renderer.RenderingContext;

/**
 * The page-reference-area: the part of the page inside its margins, on which the regions are
 * drawn.
 */
public class PageReferenceArea extends ObjectWithAttributes
{
	public PageReferenceArea(RenderingContext rc)
	{
		super(rc);
	}
}
