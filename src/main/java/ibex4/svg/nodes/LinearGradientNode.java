/*
 * Node with type name linearGradient that reports it can hold children.
 */
package ibex4.svg.nodes;

public class LinearGradientNode extends Node
{
	public boolean getSupportsChildren()
	{
		return true;
	}

	public String getTypeName()
	{
		return "linearGradient";
	}

}
