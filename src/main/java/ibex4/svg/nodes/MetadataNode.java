/*
 * Node with type name metadata and no behaviour beyond Node's.
 */
package ibex4.svg.nodes;

public class MetadataNode extends Node
{
	public String getTypeName()
	{
		return "metadata";
	}

}
