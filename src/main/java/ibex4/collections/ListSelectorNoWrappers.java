/*
 * Selects every list item except FOWrapper objects.
 */
package ibex4.collections;

import ibex4.formattingobjects.inline.FOWrapper;

public class ListSelectorNoWrappers extends ListSelector {

	public boolean include_in_subset(Object test) {
		return !(test instanceof FOWrapper);
	}
}
