package ibex4.collections;

import ibex4.formattingobjects.FOBlockContainer;

public class SelectorExcludeAbsolutelyPositionedBlockContainers extends ListSelector {

	/**
	 * Keeps everything except block containers that are absolutely positioned.
	 */
	public boolean include_in_subset(Object test) {
		if (test instanceof FOBlockContainer) {
			return !((FOBlockContainer) test).getIsAbsolutelyPositioned();
		}
		return true;
	}
}
