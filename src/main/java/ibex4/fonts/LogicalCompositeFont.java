/*
 * Wraps one LogicalCIDFontType2 descendant, created with the font, and answers nearly every width,
 * glyph, mark and metric query by forwarding it to that descendant. setTTFFile records the file
 * here and hands the same file to the descendant, so both sides read one TTFileInMemory. It must
 * run before getSourceFileName, which reads the stored file directly.
 */
package ibex4.fonts;

import ibex4.interfaces.FontConstants;

public class LogicalCompositeFont extends LogicalKernedFont
{
	/*
	* Define the font that will actually be used
	*/
	public void setTTFFile(TTFileInMemory file)
	{
		this._source = file;

		// The descendant does the glyph lookups, so it needs the same file that this wrapper
		// reports as its source.
		m_descendant.setTTFFile(file);
	}
	
	public String getBaseFont()
	{
		return m_descendant.getBaseFont();
	}

	public String getSourceFileName()
	{
		// _source stays null until setTTFFile is called, so calling this earlier throws
		// NullPointerException.
		return this._source.getFileName();
	}

	public boolean isMark(int key)
	{
		if (m_descendant == null)
		{
			// null descendant. we have no data on this
			return false;
		}
		return m_descendant.isMark(key);
	}

	public int getClassOfMark(int glyph_index)
	{
		if (m_descendant == null)
			return -1;
		return m_descendant.getClassOfMark(glyph_index);
	}

	public int getYAnchorOfMark(int glyph_index)
	{
		if (m_descendant == null)
			return FontConstants.MARK_NOT_FOUND;
		return m_descendant.getYAnchorOfMark(glyph_index);
	}

	public int getYAnchorOfBase(int glyph_index, int classs)
	{
		if (m_descendant == null)
			return FontConstants.MARK_NOT_FOUND;
		return m_descendant.getYAnchorOfBase(glyph_index, classs);
	}
	
	/*
	* Describes the width of this font/glyph for the specific size.
	* Design units are 1000 per em regardless of true font metrics. Scaling happens in final PDF.
	*/
	public int getWidthOf(int code_point, int glyphIndex, float fontSize)
	{
		// Without a descendant the width falls back to one full em scaled by the size, so size 12
		// gives 12000.
		if (m_descendant == null)
			return (int)(1000.0f*fontSize);
		return m_descendant.getWidthOf(code_point, glyphIndex, fontSize);
	}

	public boolean getSupportsCodePoint(int code_point)
	{
		if (m_descendant == null)
			return false;
		return m_descendant.getSupportsCodePoint(code_point);
	}

	public int getGlyphIndexFromCodePoint(int code_point)
	{
		if (m_descendant == null)
			return -1;
		return m_descendant.getGlyphIndexFromCodePoint(code_point);
	}

	public TTFileInMemory getSource()
	{
		return _source;
	}

	public boolean getIsUnicode()
	{
		return true;
	}

	public String getWindowsName()
	{
		return m_descendant.getWindowsName();
	}

	public boolean getIsSymbol()
	{
		return m_descendant.getIsSymbol();
	}

	public void setWindowsName(String name)
	{
		m_descendant.setWindowsName(name);
	}
	
	public int getGlyphForIndex(int index)
	{
		return getGlyphForIndex(index, false);
	}

	public int getGlyphForIndex(int index, boolean supressError)
	{
		return m_descendant.getGlyphForIndex(index, supressError);
	}

	/**
	* Passes the subset setting on to the descendant font as well
	*/
	public void canSubset(boolean subset)
	{
		// The descendant is updated before this font's own flag, so both report the same subset
		// setting.
		if (m_descendant != null)
			m_descendant.canSubset(subset);
		super.canSubset(subset);
	}

	public int getUnderlineThickness()
	{
		return m_descendant.getUnderlineThickness();
	}

	public int getUnderlineOffset()
	{
		return m_descendant.getUnderlineOffset();
	}

	public int getOverlineOffset()
	{
		return m_descendant.getOverlineOffset();
	}

	public int getStrikeoutThickness()
	{
		return m_descendant.getStrikeoutThickness();
	}

	public int getStrikeoutOffset()
	{
		return m_descendant.getStrikeoutOffset();
	}

	public int getSuperscriptOffset()
	{
		return m_descendant.getSuperscriptOffset();
	}

	public int getSubscriptOffset()
	{
		return m_descendant.getSubscriptOffset();
	}

	public boolean getWindowsIsBold()
	{
		return this.m_descendant.getWindowsIsBold();
	}
	
	public boolean getWindowsIsItalic()
	{
		return this.m_descendant.getWindowsIsItalic();
	}




	public LogicalCIDFontType2 getDescendant()
	{
		return m_descendant;
	}

	/**
	 * Created eagerly and never replaced in this class, so the forwarding methods that skip the
	 * null check can rely on it.
	 */
	private LogicalCIDFontType2 m_descendant = new LogicalCIDFontType2();
	private TTFileInMemory _source;
}
