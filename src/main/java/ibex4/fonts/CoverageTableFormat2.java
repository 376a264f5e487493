package ibex4.fonts;

/**
 * Coverage format 2: ranges of consecutive glyph indexes, each with the coverage index of its
 * first glyph.
 */
public class CoverageTableFormat2 extends CoverageTable
{
	public int RangeCount;
	public RangeRecord[] RangeRecords;

	public int indexOf(int glyph_index)
	{
		for (int i = 0; i < RangeCount; i++)
		{
			RangeRecord rec = RangeRecords[i];
			if (glyph_index >= rec.StartGlyphID && glyph_index <= rec.EndGlyphID)
				return rec.StartCoverageIndex + glyph_index - rec.StartGlyphID;
		}
		return -1;
	}
}
