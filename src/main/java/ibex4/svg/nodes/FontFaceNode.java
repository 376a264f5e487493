/*
 * Font-face element node, built on UnsupportedNode with type name font-face.
 */
package ibex4.svg.nodes;

public class FontFaceNode extends UnsupportedNode
{
	public String getTypeName()
	{
		return "font-face";
	}

}
