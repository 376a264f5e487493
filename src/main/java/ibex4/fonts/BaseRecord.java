package ibex4.fonts;

/**
 * A GPOS BaseRecord: for one base glyph, an anchor per mark class, with the offsets they were read
 * from kept in a parallel array.
 */
public class BaseRecord
{
	public int[] AnchorTableOffsets;
	public AnchorTable[] AnchorTables;
}
