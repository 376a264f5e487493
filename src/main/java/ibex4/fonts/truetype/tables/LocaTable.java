package ibex4.fonts.truetype.tables;

/**
 * The TrueType "loca" table. The per-glyph offsets are kept in the glyph metrics; this holds the
 * last entry, the end of the glyf data.
 */
public class LocaTable
{
	private int _endOfTable;

	public int getEndOfTable()
	{
		return _endOfTable;
	}

	public void setEndOfTable(int end)
	{
		_endOfTable = end;
	}
}
