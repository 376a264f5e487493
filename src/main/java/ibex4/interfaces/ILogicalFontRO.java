package ibex4.interfaces;

/**
 * Read-only font view; ILogicalFont adds the setters.
 */
public interface ILogicalFontRO
{
	/**
	 * The filename from where the font was read.
	 */
	String getSourceFileName();

	/**
	 * This tells whether the font has been written yet or not.
	 */
	boolean getWritten();


	// PDF items.
	int getAscender();
	int getDescender();

	boolean isBuiltIn();
	int getWidthOf(int letter, int previous, float fontsize);
	boolean getSupportsCodePoint(int code_point);
	String getUniqueName();
	/**
	 * Argument order is (previous, letter), the reverse of getWidthOf's (letter, previous).
	 */
	int getKerningX(int previous, int letter);



	String getBaseFont();
	boolean getIsUnicode();
	boolean getIsSymbol();
	String getWindowsName();
	int getUnderlineThickness();
	int getUnderlineOffset();
	int getOverlineOffset();
	int getStrikeoutThickness();
	int getStrikeoutOffset();
	int getSuperscriptOffset();
	int getSubscriptOffset();
}
