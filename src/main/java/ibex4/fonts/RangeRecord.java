/*
 * Maps glyphs StartGlyphID through EndGlyphID to consecutive coverage indexes from
 * StartCoverageIndex.
 */
package ibex4.fonts;

public class RangeRecord
{
	public int StartGlyphID;

	public int EndGlyphID;

	public int StartCoverageIndex;

}
