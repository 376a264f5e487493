package ibex4.fonts.truetype.tables;

/**
 * One encoding record of the "cmap" table. The subtable starts relativeOffset bytes into the
 * table, which is absoluteOffset in the file.
 */
public class CMapEncoding
{
	public int platformID;
	public int encodingID;
	public int relativeOffset;
	public int absoluteOffset;
}
