/*
 * Node for the SVG a element, reporting support for both transforms and child nodes.
 */
package ibex4.svg.nodes;

public class ANode extends Node
{
	public boolean getSupportsTransform()
	{
		return true;
	}
	public boolean getSupportsChildren()
	{
		return true;
	}
	public String getTypeName()
	{
		return "a";
	}

	

	
}
