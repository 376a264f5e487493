/*
 * Filters a list for GenericList.subset down to intermediate format headers whose type is flow or
 * static content.
 */
package ibex4.collections;

import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.intermediateformat.header_type;

public class SelectorFlowAndStaticContentHeaders extends ListSelector {

	/**
	 * Keeps the intermediate format headers of flows and static content.
	 */
	public boolean include_in_subset(Object test) {
		// Null and non-header items fail instanceof, so the cast below cannot throw.
		if (!(test instanceof IntermediateFormatHeader)) {
			return false;
		}
		IntermediateFormatHeader header = (IntermediateFormatHeader) test;
		return header.type == header_type.flow || header.type == header_type.static_content;
	}
}
