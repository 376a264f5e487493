package ibex4.constants;

import ibex4.collections.GenericMap;

import java.nio.charset.Charset;

/**
 * Maps Unicode characters to their codes in WinAnsiEncoding (Windows code page 1252), read from
 * the JDK's charset.
 */
public class UnicodeToAnsiTranslator {
	private static GenericMap _codes = makeTable();

	/**
	 * The WinAnsi code of ch, or 0 when the code page lacks it.
	 */
	public static int translate(char ch) {
		return _codes.getInt(new Integer(ch));
	}

	/**
	 * Decodes each code from 32 to 255 and maps the character back to it. Codes the charset leaves
	 * undefined decode to U+FFFD and are skipped.
	 */
	private static GenericMap makeTable() {
		GenericMap table = new GenericMap();
		if (!Charset.isSupported("windows-1252"))
			return table;
		Charset charset = Charset.forName("windows-1252");
		byte[] one = new byte[1];
		for (int code = 32; code < 256; ++code) {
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
