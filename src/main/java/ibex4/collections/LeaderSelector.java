/*
 * Selects only FOLeader objects when a ListSelector filters a list.
 */
package ibex4.collections;

import ibex4.formattingobjects.inline.FOLeader;

public class LeaderSelector extends ListSelector {

	public boolean include_in_subset(Object test) {
		return test instanceof FOLeader;
	}
}
