/*
 * Node with type name defs that reports it can hold children.
 */
package ibex4.svg.nodes;

public class DefsNode extends Node
{
	public boolean getSupportsChildren()
	{
		return true;
	}

	public String getTypeName()
	{
		return "defs";
	}
}
