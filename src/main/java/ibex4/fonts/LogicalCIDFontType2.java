package ibex4.fonts;

import ibex4.collections.GenericMap;
import ibex4.creation.CharacterProcessor;
import ibex4.interfaces.FontConstants;
import ibex4.logging.Logger;
import ibex4.utils.CharUtils;
import ibex4.utils.helpers.IntHelper;

/**
 * Unicode-keyed TrueType font. Widths come from per-glyph metrics and mark data from the GPOS
 * table of the in-memory file. When the file or table is missing, queries return neutral values
 * instead of failing.
 */
public class LogicalCIDFontType2 extends LogicalTrueTypeFont
{
	/**
	* Set default width
	*/
	public void setDefaultWidth(int w)
	{
		_default_width = w;
	}

	/**
	* Set glyph metrics
	*/
	public void setGlyphMetrics(GlyphMetric[] metrics)
	{
		_metrics = metrics;
	}

	public GlyphMetric[] getGlyphMetrics()
	{
		return _metrics;
	}

	/**
	 * True only when the GPOS mark_ids map holds an entry for key. Without a font file or GPOS
	 * table every key counts as a non-mark.
	 */
	public boolean isMark(int key)
	{
		if (/*get null ttfile*/ this.m_font_file_in_memory == null)
			return false;
		if (this.m_font_file_in_memory.m_GPOSTable == null)
			return false;
		Object obj = this.m_font_file_in_memory.m_GPOSTable.mark_ids.getObjectWithInt(key);
		if (obj == null)
			return false;
		return true;
	}
	
	/**
	 * Returns -1 when there is no font file or no GPOS table.
	 */
	public int getClassOfMark(int code_point)
	{
		if (/*get null ttfile*/ this.m_font_file_in_memory == null)
			return -1;
		if (this.m_font_file_in_memory.m_GPOSTable == null)
			return -1;
		return this.m_font_file_in_memory.m_GPOSTable.getClassOfMark(code_point);
	}
	
	/**
	 * Returns MARK_NOT_FOUND when there is no font file or no GPOS table.
	 */
	public int getYAnchorOfMark(int glyph_index)
	{
		if (/*get null ttfile*/ this.m_font_file_in_memory == null)
			return FontConstants.MARK_NOT_FOUND;
		if (this.m_font_file_in_memory.m_GPOSTable == null)
			return FontConstants.MARK_NOT_FOUND;
		return this.m_font_file_in_memory.m_GPOSTable.getYAnchorOfMark(glyph_index);
	}
	
	/**
	 * Returns MARK_NOT_FOUND when there is no font file or no GPOS table.
	 */
	public int getYAnchorOfBase(int glyph_index, int classs)
	{
		if (/*get null ttfile*/ this.m_font_file_in_memory == null)
			return FontConstants.MARK_NOT_FOUND;
		if (this.m_font_file_in_memory.m_GPOSTable == null)
			return FontConstants.MARK_NOT_FOUND;
		return this.m_font_file_in_memory.m_GPOSTable.getYAnchorOfBase(glyph_index, classs);
	}

	/**
	 * Both maps are replaced together. getGlyphForIndex reads the second one, the width and
	 * support lookups read the first.
	 */
	public void setUnicodeToGlyphIndexes(GenericMap unicodeToGlyph, GenericMap glyphToUnicode)
	{
		_unicodeToGlyphIndex = unicodeToGlyph;
		_glyphIndexToUnicode = glyphToUnicode;
	}

	public GenericMap getUnicodeToGlyphIndex()
	{
		return _unicodeToGlyphIndex;
	}
		
	/**
	* Describes the width of this font/glyph for the specific size.
	* Design units are 1000 per em regardless of true metrics. Scaling happens in final PDF.
	*/
	public int getWidthOf(int code_point, int glyphIndex, float size)
	{
		// zero width space and word joiner take no room
		if (code_point == 8203 ||
				code_point == 8288)
			return 0;
		
		// look up the glyph index for the code point
		if (code_point != 0)
		{
			// Reached only for a nonzero code point. Code point 0 skips the map and uses the
			// glyphIndex passed in as it is.
			Object obj = null;
			obj = _unicodeToGlyphIndex.get(code_point);
			
			if (obj == null)
			{
				// An unmapped low surrogate gets width 0 with no warning. Any other unmapped code
				// point logs a warning and gets a full em.
				if (!CharacterProcessor.getIsLowSurrogate(code_point))
					Logger.getLogger().warning("No glyph index found for code point " + CharUtils.expandcharCode(code_point));
				else
					return 0; // suppressed warning for low surrogates assumes combining accent
				// Full em in the scaled units, so size 12 gives 12000.
				return (int)(1000.0f*size);
			}
			glyphIndex = IntHelper.intFromObject(obj);
		}

		// Without metrics every glyph is one full em wide.
		if (_metrics == null)
		{
			Logger.getLogger().warning("metrics not set for font");
			return (int)(1000.0f*size);
		}
		// Keeps the metrics array index in range. A bad index logs and falls back to a full em.
		if (glyphIndex < 0 || glyphIndex >= _metrics.length) 
		{
			Logger.getLogger().warning("Out of range getting metrics for code point " + CharUtils.expandcharCode(code_point));
			return (int)(1000.0f*size);
		}

		// note this does not consider kerning here
		int width = (int)(_metrics[glyphIndex].getWidth()*size);
		// could be a 1000.0 or 2048 ttf. convert to pdf 1000 unit size
		width = this.getTTFile().getHeadTable().convertTTFToPDF(width);
		
		// Size is applied and truncated to int before the head-table conversion, so the conversion
		// works on the already scaled value.
		return width;
	}
	
	public String getSourceFileName()
	{
		return this.getTTFile().getFileName();
	}

	public boolean getIsUnicode()
	{
		return true;
	}

	public String getWindowsName()
	{
		return _windowsName;
	}

	public void setWindowsName(String name)
	{
		_windowsName = name;
	}

	public int getGlyphForIndex(int index)
	{
		return getGlyphForIndex(index, false);
	}

	/**
	 * An index with no entry returns 0, and logs a warning unless supressError is set.
	 */
	public int getGlyphForIndex(int index, boolean supressError)
	{
		Object obj = this._glyphIndexToUnicode.get(index);
		if (obj == null)
		{
			if (!supressError)
				Logger.getLogger().warning("shaping error font has no glyph for index " + index);
			return 0;
		}
		return IntHelper.intFromObject(obj);
	}

	/**
	 * The metric getters below read the font file with no null check, so setTTFFile must have been
	 * called first.
	 */
	public int getUnderlineThickness()
	{
		return m_font_file_in_memory.getUnderlineThickness();
	}

	public int getUnderlineOffset()
	{
		return m_font_file_in_memory.getUnderlineOffset();
	}

	public int getOverlineOffset()
	{
		return m_font_file_in_memory.getOverlineOffset();
	}

	public int getStrikeoutThickness()
	{
		return m_font_file_in_memory.getStrikeoutThickness();
	}

	public boolean getIsSymbol()
	{
		return m_font_file_in_memory.getIsSymbolFont();
	}

	public int getStrikeoutOffset()
	{
		return m_font_file_in_memory.getStrikeoutOffset();
	}

	public int getSuperscriptOffset()
	{
		return m_font_file_in_memory.getSuperscriptOffset();
	}

	public int getSubscriptOffset()
	{
		return m_font_file_in_memory.getSubscriptOffset();
	}

	/**
	 * True whenever the code point has any entry in the map, whatever glyph it maps to.
	 */
	public boolean getSupportsCodePoint(int code_point)
	{
		Object obj = null;
		obj = _unicodeToGlyphIndex.get(code_point);
		if (obj != null)
			return true;
		return false;
	}

	/**
	 * Returns -1 for an unmapped code point, unlike getWidthOf, which falls back to a full em.
	 */
	public int getGlyphIndexFromCodePoint(int code_point)
	{
		Object obj = null;
		obj = _unicodeToGlyphIndex.get(code_point);
		if (obj == null)
			return -1;
		return IntHelper.intFromObject(obj);
	}

	public boolean getWindowsIsBold()
	{
		// if there is no TT file there is no info on this
		if (m_font_file_in_memory == null)
			return false;
		return this.m_font_file_in_memory.getWindowsIsBold();
	}
	
	public boolean getWindowsIsItalic()
	{
		// if there is no TT file there is no info on this
		if (m_font_file_in_memory == null)
			return false;

		return this.m_font_file_in_memory.getWindowsIsItalic();
	}

	private String _windowsName;
	private GenericMap _unicodeToGlyphIndex;
	private GenericMap _glyphIndexToUnicode;
	private GlyphMetric[] _metrics;
	private int _default_width = 500;
}
