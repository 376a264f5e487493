/*
 * Picks only TSpanNode objects from a list and never reports that selection is finished.
 */
package ibex4.collections;

import ibex4.svg.nodes.TSpanNode;

public class ListSelectorIsTspan extends ListSelector {
	public boolean include_in_subset(Object test) {
		return test instanceof TSpanNode;
	}

	public boolean finished() {
		return false;
	}
}
