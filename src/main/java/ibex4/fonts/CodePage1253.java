package ibex4.fonts;

import ibex4.collections.GenericMap;

/**
 * Maps Unicode values to the codes of Windows code page 1253 (Greek), read from the JDK's charset. A
 * value the code page lacks gives 0.
 */
public class CodePage1253
{
	private static GenericMap _codes = CodePage1250.makeTable("windows-1253");

	public static int getGlyphIndex(int code_point)
	{
		return _codes.getInt(new Integer(code_point));
	}
}
