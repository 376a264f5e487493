/*
 * Node with type name clip-path; all other behaviour comes from Node.
 */
package ibex4.svg.nodes;

public class ClipPathNode extends Node
{
	public String getTypeName()
	{
		return "clip-path";
	}
}
