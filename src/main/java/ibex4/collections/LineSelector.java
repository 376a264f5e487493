/*
 * Picks line objects out of a list for GenericList.subset, never stopping early.
 */
package ibex4.collections;

import ibex4.formattingobjects.FOLine;

public class LineSelector extends ListSelector {

	/**
	 * Keeps only FOLine items.
	 */
	public boolean include_in_subset(Object test) {
		return test instanceof FOLine;
	}
}
