package ibex4.logical;

import ibex4.interfaces.IPDFWritable;
import ibex4.renderer.RenderingContext;

/**
 * A drawn shape (a filled rectangle or a rule) that takes part in the area tree like any other
 * object and is written by its own writer.
 */
public abstract class GraphicObjectWithAttributes extends ObjectWithAttributes implements IPDFWritable
{
	public GraphicObjectWithAttributes(RenderingContext rc)
	{
		super(rc);
	}
}
