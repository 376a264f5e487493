package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * The common parent of fo:flow and fo:static-content: the top of the content that one region
 * receives. Property inheritance and region registration stop here.
 */
public abstract class AbstractFlowOrStaticContent extends FormattingObject
{
	public AbstractFlowOrStaticContent(RenderingContext rc)
	{
		super(rc);
	}
}
