/*
 * Wraps a normal font face as an ILogicalFont and passes every query and setter to it unchanged,
 * holding no state of its own. Because setters reach the wrapped face, the shim and the face share
 * the unique name, the written flag and the Windows name: a change made through one is seen
 * through the other. Metrics and widths are those of the normal face.
 */
package ibex4.fonts;

import ibex4.interfaces.ILogicalFont;

/**
 * Stands for the bold face of a font that has no bold file: every query goes to the normal face,
 * and the renderer, seeing the shim, emboldens the text it draws with it.
 */
public class BoldFontShim implements ILogicalFont
{
	/**
	 * Set only by the constructor and never checked for null, so a null font makes the first call
	 * fail with a NullPointerException.
	 */
	private ILogicalFont _realFont;

	public BoldFontShim(ILogicalFont realFont)
	{
		_realFont = realFont;
	}

	/**
	 * The normal face that the shim wraps.
	 */
	public ILogicalFont getRealFont()
	{
		return _realFont;
	}

	public String getSourceFileName()
	{
		return _realFont.getSourceFileName();
	}

	public boolean getWritten()
	{
		return _realFont.getWritten();
	}

	public int getAscender()
	{
		return _realFont.getAscender();
	}

	public int getDescender()
	{
		return _realFont.getDescender();
	}

	public boolean isBuiltIn()
	{
		return _realFont.isBuiltIn();
	}

	/**
	 * Widths come unchanged from the normal face, so text set in the shim measures exactly as in
	 * that face.
	 */
	public int getWidthOf(int letter, int previous, float fontsize)
	{
		return _realFont.getWidthOf(letter, previous, fontsize);
	}

	public boolean getSupportsCodePoint(int code_point)
	{
		return _realFont.getSupportsCodePoint(code_point);
	}

	public String getUniqueName()
	{
		return _realFont.getUniqueName();
	}

	public int getKerningX(int previous, int letter)
	{
		return _realFont.getKerningX(previous, letter);
	}

	public String getBaseFont()
	{
		return _realFont.getBaseFont();
	}

	public boolean getIsUnicode()
	{
		return _realFont.getIsUnicode();
	}

	public boolean getIsSymbol()
	{
		return _realFont.getIsSymbol();
	}

	public String getWindowsName()
	{
		return _realFont.getWindowsName();
	}

	public int getUnderlineThickness()
	{
		return _realFont.getUnderlineThickness();
	}

	public int getUnderlineOffset()
	{
		return _realFont.getUnderlineOffset();
	}

	public int getOverlineOffset()
	{
		return _realFont.getOverlineOffset();
	}

	public int getStrikeoutThickness()
	{
		return _realFont.getStrikeoutThickness();
	}

	public int getStrikeoutOffset()
	{
		return _realFont.getStrikeoutOffset();
	}

	public int getSuperscriptOffset()
	{
		return _realFont.getSuperscriptOffset();
	}

	public int getSubscriptOffset()
	{
		return _realFont.getSubscriptOffset();
	}

	public void setUniqueName(String unique_name)
	{
		_realFont.setUniqueName(unique_name);
	}

	/**
	 * Marks the wrapped face itself, so getWritten on the face, or on another shim over it,
	 * returns this value.
	 */
	public void setWritten(boolean written)
	{
		_realFont.setWritten(written);
	}

	public void setWindowsName(String windows_name)
	{
		_realFont.setWindowsName(windows_name);
	}

	/**
	 * Subsetting permission is set on the face as well, and getShouldSubset reads it back from
	 * there.
	 */
	public void canSubset(boolean can)
	{
		_realFont.canSubset(can);
	}

	public boolean getShouldSubset()
	{
		return _realFont.getShouldSubset();
	}

	public boolean isMark(int code)
	{
		return _realFont.isMark(code);
	}

	public int getClassOfMark(int code)
	{
		return _realFont.getClassOfMark(code);
	}

	public int getYAnchorOfMark(int code)
	{
		return _realFont.getYAnchorOfMark(code);
	}

	public int getYAnchorOfBase(int base, int mark)
	{
		return _realFont.getYAnchorOfBase(base, mark);
	}
}
