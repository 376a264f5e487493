/*
 * Node whose type name is circle; it overrides nothing else.
 */
package ibex4.svg.nodes;

public class CircleNode extends Node
{
	public String getTypeName()
	{
		return "circle";
	}
}
