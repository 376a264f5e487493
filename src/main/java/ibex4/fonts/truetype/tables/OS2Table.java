package ibex4.fonts.truetype.tables;

/**
 * Values read from the OpenType "OS/2" table, in font units.
 */
public class OS2Table
{
	public boolean embeddable;
	public int ySubscriptYOffset;
	public int ySuperscriptYOffset;
	public int yStrikeoutSize;
	public int yStrikeoutPosition;
}
