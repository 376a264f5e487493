package ibex4.fonts.truetype.tables;

/**
 * Values read from the TrueType "PCLT" table, in font units.
 */
public class PCLTTable
{
	public int xHeight;
	public int capHeight;

	/**
	 * The serif style byte: bits 0 to 5 give the serif kind, and bits 6 and 7 the class, where 1
	 * is sans serif and 2 serif.
	 */
	public int serifStyle;

	/**
	 * True when the class bits of serifStyle say serif.
	 */
	public boolean hasSerifs()
	{
		return ((serifStyle >> 6) & 0x03) == 2;
	}
}
