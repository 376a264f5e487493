package ibex4.fonts;

import ibex4.collections.GenericList;

/**
 * The metrics of one glyph of a TrueType font: advance width and left side bearing from hmtx, the
 * offset of its outline from loca, and the Unicode values that the cmap maps to it.
 */
public class GlyphMetric
{
	private int _width;
	private int _lsb;
	private int _offset;

	/**
	 * Unicode values mapped to this glyph, in cmap order, as Integers.
	 */
	public GenericList _unicodeCodes = new GenericList();

	/**
	 * Advance width in font units.
	 */
	public int getWidth()
	{
		return _width;
	}

	public void setWidth(int width)
	{
		_width = width;
	}

	public void setLSB(int lsb)
	{
		_lsb = lsb;
	}

	public void setOffset(int offset)
	{
		_offset = offset;
	}

	public void addUnicode(int unicode)
	{
		_unicodeCodes.add(unicode);
	}
}
