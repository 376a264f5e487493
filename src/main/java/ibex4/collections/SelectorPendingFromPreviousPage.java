package ibex4.collections;

import ibex4.formattingobjects.FOFootnote;

public class SelectorPendingFromPreviousPage extends ListSelector {

	/**
	 * Keeps footnotes carried over from a previous page.
	 */
	public boolean include_in_subset(Object test) {
		if (!(test instanceof FOFootnote)) {
			return false;
		}
		return ((FOFootnote) test).getPendingFromPreviousPage();
	}
}
