/*
 * Font element node, built on UnsupportedNode with type name font.
 */
package ibex4.svg.nodes;

public class FontNode extends UnsupportedNode
{
	public String getTypeName()
	{
		return "font";
	}

}
