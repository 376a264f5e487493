package ibex4.fonts.truetype.tables;

/**
 * The TrueType "cmap" table header: where the table starts in the file and its encoding records.
 */
public class CMap
{
	public int offset;
	public int nTables;
	public CMapEncoding[] encodings;
}
