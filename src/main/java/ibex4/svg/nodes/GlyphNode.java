/*
 * Glyph element node, built on UnsupportedNode with type name glyph.
 */
package ibex4.svg.nodes;

public class GlyphNode extends UnsupportedNode
{
	public String getTypeName()
	{
		return "glyph";
	}

}
