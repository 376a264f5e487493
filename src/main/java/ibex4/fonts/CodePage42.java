package ibex4.fonts;

/**
 * Windows code page 42, the symbol character set: a symbol font's codes 32 to 255 stand at U+F020
 * to U+F0FF, the private use area that Windows gives them. Any other value gives 0.
 */
public class CodePage42
{
	public static int getGlyphIndex(int code_point)
	{
		if (code_point >= 0xF020 && code_point <= 0xF0FF)
			return code_point - 0xF000;
		return 0;
	}
}
