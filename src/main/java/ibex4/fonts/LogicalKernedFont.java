package ibex4.fonts;

import ibex4.collections.GenericMap;

/**
 * A logical font that keeps its own table of kerning pairs, filled by the font reader with
 * setKerningX. Values are per thousand of the font size.
 */
public abstract class LogicalKernedFont extends LogicalFont
{
	private GenericMap _kerning = new GenericMap();

	public void setKerningX(char c1, char c2, int value)
	{
		_kerning.setIntInt(((int) c1 << 16) | c2, value);
	}

	/**
	 * Pairs with no entry, and codes outside the 16-bit range, give 0.
	 */
	public int getKerningX(int c1, int c2)
	{
		if (c1 < 0 || c1 > 0xFFFF || c2 < 0 || c2 > 0xFFFF)
			return 0;
		return _kerning.getInt(new Integer((c1 << 16) | c2));
	}
}
