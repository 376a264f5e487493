package ibex4.fonts.truetype.tables;

/**
 * Values read from the TrueType "name" table: the PostScript name (name ID 6), or null when the
 * table has none.
 */
public class NameTable
{
	public String fontName;
}
