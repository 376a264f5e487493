package ibex4.fonts;

import ibex4.interfaces.ILogicalFont;
import ibex4.logging.Logger;

/**
* LogicalFont is used to encapsulate from clients the font data source (often from a TTF or Type1 font file).
*/
public abstract class LogicalFont implements ILogicalFont
{
	public LogicalFont()
	{
	}

	/**
	 * Widths are expressed at 1000 units per em, multiplied by fontSize.
	 */
	public abstract int getWidthOf(int ch, int glyphIndex, float fontSize);
	public abstract boolean getSupportsCodePoint(int code_point);
	public abstract int getKerningX(int c1, int c2);

	/**
	* Writers that are direct may not put unnessesary info into the documents.
	* In the direct case, this field should be made available
	*/
	public void setUniqueName(String name)
	{
		_uniqueName = name;
	}
	
	/**
	* Writers that are direct may not put unnessesary info into the documents.
	* In the direct case, this field should be made available
	*/
	public String getUniqueName()
	{
		return _uniqueName;
	}

	/**
	* Writers that are direct may not put unnessesary info into the documents.
	* In the direct case, this field should be made available
	*/
	public boolean getWritten()
	{
		return _written;
	}

	/**
	* Writers that are direct may not put unnessesary info into the documents.
	* In the direct case this field should be made available
	*/
	public void setWritten(boolean v)
	{
		_written = v;
	}

	/**
	* When this font is used in a PDF or subseted, other than for logical operations,
	* the renderer can mark this as not subsettable.
	*/
	public void canSubset(boolean v)
	{
		_subset = v;
	}

	/**
	 * True until canSubset(false) is called.
	 */
	public boolean getShouldSubset()
	{
		return _subset;
	}

	public abstract String getBaseFont();

	public abstract boolean getIsUnicode();

	// generally delegate to the underlying font file
	public abstract boolean isMark(int key);
	public abstract int getClassOfMark(int key);
	public abstract int getYAnchorOfMark(int mark_glyph_index);
	public abstract int getYAnchorOfBase(int glyph_index, int classs);

	public abstract boolean getIsSymbol();

	/**
	 * -1 means never set. The getter logs severe for any value up to 0 but still returns it.
	 */
	public int getAscender()
	{
		if (_ascender <= 0)
			Logger.getLogger().severe("font ascender is 0");
		return _ascender;
	}

	/**
	 * Only an exact 0 is logged here. A negative value is stored silently.
	 */
	public void setAscender(int ascender)
	{
		_ascender = ascender;
		if (_ascender == 0)
			Logger.getLogger().severe("font ascender is 0");
	}

	/**
	 * Defaults to 0 until set.
	 */
	public int getDescender()
	{
		return _descender;
	}

	public void setDescender(int descender)
	{
		_descender = descender;
	}

	/**
	 * False in this class.
	 */
	public boolean isBuiltIn()
	{
		return false;
	}

	private int _ascender = -1;
	private int _descender;
	private String _uniqueName;
	private boolean _written;
	private boolean _subset = true;

	/**
	* This should be uniquely mapped to the source TTF file name
	*/
	public abstract String getSourceFileName();

	public abstract void setWindowsName(String name);

	public abstract String getWindowsName();

	public abstract int getUnderlineThickness();

	public abstract int getUnderlineOffset();

	public abstract int getOverlineOffset();

	public abstract int getStrikeoutThickness();

	public abstract int getStrikeoutOffset();

	public abstract int getSuperscriptOffset();

	public abstract int getSubscriptOffset();
}
