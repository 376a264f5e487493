/*
 * Node with type name marker that reports it can hold children.
 */
package ibex4.svg.nodes;

public class MarkerNode extends Node
{
	public boolean getSupportsChildren()
	{
		return true;
	}

	public String getTypeName()
	{
		return "marker";
	}

}
