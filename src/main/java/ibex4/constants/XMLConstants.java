package ibex4.constants;

/**
 * Markers in XML attribute names.
 */
public class XMLConstants {
	/**
	 * Start of a namespace declaration attribute; the prefix follows it, as in "xmlns:fo".
	 */
	public static final String XMLNS = "xmlns:";
}
