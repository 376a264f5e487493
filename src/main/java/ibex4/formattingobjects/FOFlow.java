package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * This class represents the fo:flow element. Its blocks are not held here but stay linked to it
 * as their parent, and go to the region's list of unpositioned blocks.
 */
public class FOFlow extends AbstractFlowOrStaticContent
{
	private boolean _children_found;

	public FOFlow(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * Set when a block is found directly inside the flow.
	 */
	public void setChildrenFound(boolean value)
	{
		_children_found = value;
	}
}
