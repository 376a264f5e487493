/*
 * Missing-glyph element node, built on UnsupportedNode with type name missing-glyph.
 */
package ibex4.svg.nodes;

public class MissingGlyphNode extends UnsupportedNode
{
	public String getTypeName()
	{
		return "missing-glyph";
	}

}
