package ibex4.fonts;

/**
 * Coverage format 1: a list of glyph indexes, where each glyph's position in the list is its
 * coverage index.
 */
public class CoverageTableFormat1 extends CoverageTable
{
	public int GlyphCount;
	public int[] GlyphArray;

	public int indexOf(int glyph_index)
	{
		for (int i = 0; i < GlyphCount; i++)
		{
			if (GlyphArray[i] == glyph_index)
				return i;
		}
		return -1;
	}
}
