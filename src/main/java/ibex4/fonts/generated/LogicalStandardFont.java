package ibex4.fonts.generated;

import ibex4.collections.GenericMap;
import ibex4.interfaces.FontConstants;
import ibex4.fonts.LogicalFont;

/**
 * Base of the built-in metrics of the standard 14 PDF fonts. These fonts are never read from a
 * file or embedded, are not Unicode, and have no mark data. Codes are WinAnsi codes (the font's
 * own codes for Symbol and ZapfDingbats), so kerning pairs are looked up by code pair.
 */
public abstract class LogicalStandardFont extends LogicalFont
{
	/**
	 * Underline position and thickness of every standard font's AFM file.
	 */
	private static final int UNDERLINE_POSITION = -100;
	private static final int UNDERLINE_THICKNESS = 50;

	public LogicalStandardFont()
	{
		super();
	}

	public abstract boolean getWindowsIsBold();

	public abstract boolean getWindowsIsItalic();

	/**
	 * True: the font is one of the 14 that every PDF reader has.
	 */
	public boolean isBuiltIn()
	{
		return true;
	}

	public boolean getIsUnicode()
	{
		return false;
	}

	/**
	 * Symbol and ZapfDingbats are the symbolic standard fonts: their codes are the font's own, not
	 * WinAnsi codes.
	 */
	public boolean getIsSymbol()
	{
		String name = getBaseFont();
		return "Symbol".equals(name) || "ZapfDingbats".equals(name);
	}

	/**
	 * Fonts without kerning pairs return 0; those with pairs override this.
	 */
	public int getKerningX(int c1, int c2)
	{
		return 0;
	}

	/**
	 * Looks up the pair (c1, c2) in a table filled by addKerningPair; codes outside 0..255 and
	 * pairs not in the table give 0.
	 */
	protected static int getKerningFromTable(GenericMap table, int c1, int c2)
	{
		if (c1 < 0 || c1 > 255 || c2 < 0 || c2 > 255)
			return 0;
		return table.getInt(new Integer((c1 << 8) | c2));
	}

	protected static void addKerningPair(GenericMap table, int c1, int c2, int value)
	{
		table.setIntInt((c1 << 8) | c2, value);
	}

	public String getSourceFileName()
	{
		return null;
	}

	/**
	 * The name is fixed by each font, so a name set here is ignored.
	 */
	public void setWindowsName(String name)
	{
	}

	public boolean isMark(int key)
	{
		return false;
	}

	public int getClassOfMark(int key)
	{
		return -1;
	}

	public int getYAnchorOfMark(int mark_glyph_index)
	{
		return FontConstants.MARK_NOT_FOUND;
	}

	public int getYAnchorOfBase(int glyph_index, int classs)
	{
		return FontConstants.MARK_NOT_FOUND;
	}

	public int getUnderlineThickness()
	{
		return UNDERLINE_THICKNESS;
	}

	public int getUnderlineOffset()
	{
		return UNDERLINE_POSITION;
	}

	/**
	 * Read by callers as the overline thickness; the underline's is used.
	 */
	public int getOverlineOffset()
	{
		return UNDERLINE_THICKNESS;
	}

	/**
	 * The AFM files give no strikeout metrics, so 0 lets the caller use its defaults.
	 */
	public int getStrikeoutThickness()
	{
		return 0;
	}

	public int getStrikeoutOffset()
	{
		return 0;
	}

	public int getSuperscriptOffset()
	{
		return 0;
	}

	public int getSubscriptOffset()
	{
		return 0;
	}
}
