package ibex4.intermediateformat;

import ibex4.constants.Ids;

/**
 * The names that the intermediate format writes as numeric ids. IntermediateFormat numbers them
 * in list order when the class loads, so writer and readers of one run agree on the ids.
 */
public class IntermediateFormatConstants {

	/**
	 * Elements that may appear only once in a document.
	 */
	public static final String[] uniqueElementNames = { "root", "layout-master-set", "declarations",
			"bookmark-tree" };

	/**
	 * The XSL-FO elements.
	 */
	public static final String[] names = { "fo:basic-link", "fo:bidi-override", "fo:block",
			"fo:block-container", "fo:bookmark", "fo:bookmark-title", "fo:bookmark-tree",
			"fo:change-bar-begin", "fo:change-bar-end", "fo:character", "fo:color-profile",
			"fo:conditional-page-master-reference", "fo:declarations", "fo:external-graphic",
			"fo:float", "fo:flow", "fo:flow-assignment", "fo:flow-map", "fo:flow-name-specifier",
			"fo:flow-source-list", "fo:flow-target-list", "fo:folio-prefix", "fo:folio-suffix",
			"fo:footnote", "fo:footnote-body", "fo:index-key-reference",
			"fo:index-page-citation-list", "fo:index-page-citation-list-separator",
			"fo:index-page-citation-range-separator", "fo:index-page-number-prefix",
			"fo:index-page-number-suffix", "fo:index-range-begin", "fo:index-range-end",
			"fo:initial-property-set", "fo:inline", "fo:inline-container",
			"fo:instream-foreign-object", "fo:layout-master-set", "fo:leader", "fo:list-block",
			"fo:list-item", "fo:list-item-body", "fo:list-item-label", "fo:marker",
			"fo:multi-case", "fo:multi-properties", "fo:multi-property-set", "fo:multi-switch",
			"fo:multi-toggle", "fo:page-number", "fo:page-number-citation",
			"fo:page-number-citation-last", "fo:page-sequence", "fo:page-sequence-master",
			"fo:page-sequence-wrapper", "fo:region-after", "fo:region-before", "fo:region-body",
			"fo:region-end", "fo:region-name-specifier", "fo:region-start",
			"fo:repeatable-page-master-alternatives", "fo:repeatable-page-master-reference",
			"fo:retrieve-marker", "fo:retrieve-table-marker", "fo:root", "fo:scaling-value-citation",
			"fo:simple-page-master", "fo:single-page-master-reference", "fo:static-content",
			"fo:table", "fo:table-and-caption", "fo:table-body", "fo:table-caption",
			"fo:table-cell", "fo:table-column", "fo:table-footer", "fo:table-header",
			"fo:table-row", "fo:title", "fo:wrapper" };

	/**
	 * The properties: every name that constants.Ids registers.
	 */
	public static final String[] props = getPropertyNames();

	/**
	 * Each keep is followed by its .within-column, .within-line and .within-page components.
	 */
	public static final String[] keeps = { "keep-together", "keep-with-next", "keep-with-previous" };

	/**
	 * Each space is followed by its .minimum, .maximum, .optimum, .conditionality and .precedence
	 * components.
	 */
	public static final String[] spaces = { "space-before", "space-after", "space-start", "space-end" };

	private static String[] getPropertyNames() {
		int count = 0;
		for (int i = 0; i < Ids.names.length; i++) {
			if (Ids.names[i] != null) {
				count++;
			}
		}
		String[] result = new String[count];
		count = 0;
		for (int i = 0; i < Ids.names.length; i++) {
			if (Ids.names[i] != null) {
				result[count++] = Ids.names[i];
			}
		}
		return result;
	}
}
