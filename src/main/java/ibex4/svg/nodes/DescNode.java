/*
 * Node with type name desc, otherwise inheriting everything from Node.
 */
package ibex4.svg.nodes;

public class DescNode extends Node
{
	public String getTypeName()
	{
		return "desc";
	}
}
