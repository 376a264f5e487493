package ibex4.constants;

/**
 * Regular expressions shared by the loaders.
 */
public class RE {
	/**
	 * Matches a URL that names its scheme: http, https or file.
	 */
	public static final String qualifiedURL_HTTP_OR_HTTPS_OR_FILE = "^http://|^https://|^file:";
}
