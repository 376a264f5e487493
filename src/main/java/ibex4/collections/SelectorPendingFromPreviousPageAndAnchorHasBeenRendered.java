package ibex4.collections;

import ibex4.formattingobjects.FOFootnote;

public class SelectorPendingFromPreviousPageAndAnchorHasBeenRendered extends ListSelector {

	/**
	 * Keeps footnotes carried over from a previous page whose anchor has already been rendered.
	 */
	public boolean include_in_subset(Object test) {
		if (!(test instanceof FOFootnote)) {
			return false;
		}
		FOFootnote fn = (FOFootnote) test;
		return fn.getPendingFromPreviousPage() && fn.getAnchorHasBeenRendered();
	}
}
