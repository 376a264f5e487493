package ibex4.fonts.truetype.tables;

/**
 * The TrueType "kern" table: its subtables in file order.
 */
public class KerningTable
{
	public int nTables;
	public KerningSubTable[] subTables;
}
