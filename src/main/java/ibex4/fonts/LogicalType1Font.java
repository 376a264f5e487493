/*
 * Adapts a Type1FileInMemory to the logical font interface. Widths, kerning, code point support,
 * translation and line metrics are read from that file, while mark positioning always reports no
 * mark. When no source file is set, most queries fall back to neutral values. getAscender and
 * getDescender have no such fallback and need setSourceFont to have run first.
 */
package ibex4.fonts;

import ibex4.interfaces.FontConstants;

public class LogicalType1Font extends LogicalType1FontBase
{
	public String getWindowsName()
	{
		return "";
	}
	
	public boolean getIsSymbol()
	{
		return false;
	}

	public boolean isMark(int glyphindex)
	{
		return false;
	}

	public int getClassOfMark(int glyph_index)
	{
		return -1;
	}

	public int getYAnchorOfMark(int glyph_index)
	{
		return FontConstants.MARK_NOT_FOUND;
	}

	public int getYAnchorOfBase(int glyph_index, int classs)
	{
		return FontConstants.MARK_NOT_FOUND;
	}

	/**
	 * Width comes from the character code alone, and the glyph index argument is not used. With no
	 * file, one em scaled by size is returned, so size 10.5 gives 10500.
	 */
	public int getWidthOf(int ch, int h, float font_size)
	{
		if (_fontFileInMemory == null)
			return (int)(font_size*1000.0f);
		return this._fontFileInMemory.getWidthOf(ch, font_size);
	}

	public boolean getSupportsCodePoint(int code_point)
	{
		if (_fontFileInMemory == null)
			return false;
		return this._fontFileInMemory.getSupportsCodePoint(code_point);
	}

	/**
	 * With no file the code point passes through unchanged.
	 */
	public int translate(int code_point)
	{
		if (_fontFileInMemory == null)
			return code_point;
		return this._fontFileInMemory.translate(code_point);
	}

	public String getBaseFont()
	{
		return _baseFont;
	}

	public void setSourceFont(Type1FileInMemory font)
	{
		_fontFileInMemory = font;
	}

	public Type1FileInMemory getSourceFont()
	{
		return _fontFileInMemory;
	}

	/**
	 * Unlike the CID and composite fonts, which return true, this font reports a non-Unicode
	 * encoding.
	 */
	public boolean getIsUnicode()
	{
		return false;
	}

	public void setBaseFont(String name)
	{
		_baseFont = name;
	}

	/**
	 * There is no null check here, so calling this before setSourceFont throws
	 * NullPointerException.
	 */
	public int getAscender()
	{
		return this._fontFileInMemory.getAscender();
	}

	public int getDescender()
	{
		return this._fontFileInMemory.getDescender();
	}

	public int getStrikeoutOffset()
	{
		if (_fontFileInMemory == null)
			return 0;
		return this._fontFileInMemory.getStrikeoutOffset();
	}

	public int getStrikeoutThickness()
	{
		if (_fontFileInMemory == null)
			return 0;
		return this._fontFileInMemory.getStrikeoutThickness();
	}

	public int getUnderlineThickness()
	{
		if (_fontFileInMemory == null)
			return 0;
		return this._fontFileInMemory.getUnderlineThickness();
	}

	public int getUnderlineOffset()
	{
		if (_fontFileInMemory == null)
			return 0;
		return this._fontFileInMemory.getUnderlineOffset();
	}

	public int getOverlineOffset()
	{
		if (_fontFileInMemory == null)
			return 0;
		return this._fontFileInMemory.getOverlineOffset();
	}

	public int getSuperscriptOffset()
	{
		if (_fontFileInMemory == null)
			return 0;
		return this._fontFileInMemory.getSuperscriptOffset();
	}

	public int getSubscriptOffset()
	{
		if (_fontFileInMemory == null)
			return 0;
		return this._fontFileInMemory.getSubscriptOffset();
	}

	public int getKerningX(int c1, int c2)
	{
		if (_fontFileInMemory == null)
			return 0;
		return this._fontFileInMemory.getKerningX(c1, c2);
	}

	public boolean getWindowsIsBold()
	{
		return _bold;
	}

	public boolean getWindowsIsItalic()
	{
		return _italic;
	}


	private String _baseFont;
	private Type1FileInMemory _fontFileInMemory;
	/**
	 * Nothing in this class assigns these fields, so getWindowsIsBold and getWindowsIsItalic
	 * return false.
	 */
	private boolean _italic = false;
	private boolean _bold = false;
}
