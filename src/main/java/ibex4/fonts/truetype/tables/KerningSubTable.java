package ibex4.fonts.truetype.tables;

/**
 * One subtable of the "kern" table. Format 0 pairs are kept as triples in data: left glyph, right
 * glyph, adjustment in font units, so pair n starts at n*3.
 */
public class KerningSubTable
{
	public int version;
	public int length;
	public int coverage;
	public int nPairs;
	public int[] data;

	/**
	 * The format is the high byte of coverage.
	 */
	public int getFormat()
	{
		return (coverage >> 8) & 0xff;
	}

	public void allocateSpaceForPairs(int pairs)
	{
		data = new int[pairs * 3];
	}
}
