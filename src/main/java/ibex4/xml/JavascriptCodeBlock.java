package ibex4.xml;

/**
 * The JavaScript of the document, as read from the ibex:script element.
 */
public class JavascriptCodeBlock {

	public Code code = new Code();

	/**
	 * The characters of the code; length is their count.
	 */
	public static class Code {
		public int length;
		private char[] _chars = new char[256];

		public char get(int index) {
			return _chars[index];
		}

		public void append(String text) {
			if (text == null) {
				return;
			}
			if (length + text.length() > _chars.length) {
				char[] bigger = new char[Math.max(_chars.length * 2, length + text.length())];
				System.arraycopy(_chars, 0, bigger, 0, length);
				_chars = bigger;
			}
			text.getChars(0, text.length(), _chars, length);
			length += text.length();
		}
	}
}
