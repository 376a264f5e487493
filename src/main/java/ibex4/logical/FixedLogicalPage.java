package ibex4.logical;

import ibex4.renderer.RenderingContext;

import java.awt.Dimension;

/**
 * A page of fixed size: the width and height of the sheet before any reference orientation is
 * applied.
 */
public class FixedLogicalPage extends ObjectWithAttributes
{
	public Dimension nonrotateablearea = new Dimension();

	public FixedLogicalPage(RenderingContext rc)
	{
		super(rc);
	}
}
