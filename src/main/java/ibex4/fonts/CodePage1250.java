package ibex4.fonts;

import ibex4.collections.GenericMap;

import java.nio.charset.Charset;

/**
 * Maps Unicode values to the codes of Windows code page 1250 (Central European), read from the
 * JDK's charset. A value the code page lacks gives 0.
 */
public class CodePage1250
{
	private static GenericMap _codes = makeTable("windows-1250");

	public static int getGlyphIndex(int code_point)
	{
		return _codes.getInt(new Integer(code_point));
	}

	/**
	 * Decodes each code from 32 to 255 with the named charset and maps the character back to it.
	 * Codes the charset leaves undefined decode to U+FFFD and are skipped. An unknown charset
	 * gives an empty table.
	 */
	static GenericMap makeTable(String charsetName)
	{
		GenericMap table = new GenericMap();
		if (!Charset.isSupported(charsetName))
			return table;
		Charset charset = Charset.forName(charsetName);
		byte[] one = new byte[1];
		for (int code = 32; code < 256; ++code)
		{
			one[0] = (byte) code;
			String s = new String(one, charset);
			if (s.length() != 1 || s.charAt(0) == 0xFFFD)
				continue;
			if (!table.containsKeyInt(s.charAt(0)))
				table.setIntInt(s.charAt(0), code);
		}
		return table;
	}
}
