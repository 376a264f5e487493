/*
 * Node with type name mask; everything else comes from Node.
 */
package ibex4.svg.nodes;

public class MaskNode extends Node
{
	public String getTypeName()
	{
		return "mask";
	}
}
