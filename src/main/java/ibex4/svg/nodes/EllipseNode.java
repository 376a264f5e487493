/*
 * Node with type name ellipse and no behaviour beyond Node's.
 */
package ibex4.svg.nodes;

public class EllipseNode extends Node
{
	public String getTypeName()
	{
		return "ellipse";
	}

}
