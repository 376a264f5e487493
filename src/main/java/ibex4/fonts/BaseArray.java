package ibex4.fonts;

/**
 * A GPOS BaseArray: one BaseRecord per glyph of the base coverage, in coverage order.
 */
public class BaseArray
{
	public int BaseCount;
	public BaseRecord[] BaseRecords;
}
