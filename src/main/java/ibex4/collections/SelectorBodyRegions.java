/*
 * Picks region-body objects out of a list for GenericList.subset; other region kinds are skipped.
 */
package ibex4.collections;

import ibex4.regions.FORegionBody;

public class SelectorBodyRegions extends ListSelector {

	/**
	 * Keeps only region-body regions.
	 */
	public boolean include_in_subset(Object test) {
		return test instanceof FORegionBody;
	}
}
