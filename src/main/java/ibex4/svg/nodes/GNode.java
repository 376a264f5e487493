/*
 * Group node g that reports support for transforms and children; finialise does nothing.
 */
package ibex4.svg.nodes;

public class GNode extends Node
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
		return "g";
	}

	public void finialise()
	{
	}

}
