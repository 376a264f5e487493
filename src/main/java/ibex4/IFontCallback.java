package ibex4;

/**
 * callback that supplies the data of a font as a byte array.
 */
public interface IFontCallback {
	/**
	 * Receives the name of a font and returns that font's data.
	 */
	public byte[] getFont(String fontName);
}
