/*
 * String constants holding element local names, each written in lowercase with hyphens between
 * words, so callers compare against one shared spelling rather than repeated literals.
 */
package ibex4.constants;

/**
 * Common element names used as extensions to the
 * FO namespace.
 */
public class IbexElementNames {
	public final static String VERSION = "version";
	public final static String SECURITY = "security";
	public final static String VIEWER_PREFERENCES = "viewer-preferences";
	public final static String MASK = "mask";
	public final static String DOCUMENT_BASE_URL = "document-base-url";
	public final static String PDFX = "pdfx";
	public final static String PDFA = "pdfa";
	public final static String SCRIPT = "script";
	public final static String PROPERTIES = "properties";
	public final static String CUSTOM = "custom";
	public final static String ATTACHMENT = "attachment";
	/**
	 * ATTACHMENTS differs from ATTACHMENT only by its trailing s.
	 */
	public final static String ATTACHMENTS = "attachments";
	public final static String CUSTOM_COUNTER = "custom-counter";
	/**
	 * CUSTOM_COUNTER_MAX is the custom-counter name with -max appended.
	 */
	public final static String CUSTOM_COUNTER_MAX = "custom-counter-max";

}
