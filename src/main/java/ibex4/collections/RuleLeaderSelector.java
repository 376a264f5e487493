/*
 * Selects only the FOLeader objects whose specified leader pattern is the text "rule".
 */
package ibex4.collections;

import ibex4.formattingobjects.inline.FOLeader;

public class RuleLeaderSelector extends ListSelector {

	public boolean include_in_subset(Object test) {
		if (!(test instanceof FOLeader)) {
			return false;
		}
		// The constant comes first in the comparison, so a null specified value counts as no match
		// instead of failing.
		FOLeader leader = (FOLeader) test;
		// property 144 holds the leader pattern
		if ("rule".equals(leader.get((short) 144)
				.getSpecifiedWithUnits())) {
			return true;
		}
		return false;
	}
}
