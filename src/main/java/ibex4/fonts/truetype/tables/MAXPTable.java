package ibex4.fonts.truetype.tables;

/**
 * Values read from the TrueType "maxp" table.
 */
public class MAXPTable
{
	public int numberOfGlyphs;
}
