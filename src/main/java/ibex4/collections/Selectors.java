/*
 * Holds one shared instance of the line selector and one of the selector that excludes absolutely
 * positioned block containers, so callers can reuse them.
 */
package ibex4.collections;

public abstract class Selectors {

	public static LineSelector line_selector = new LineSelector();
	public static SelectorExcludeAbsolutelyPositionedBlockContainers selectorExcludingAbsolultelyPositionBlockContainers = new SelectorExcludeAbsolutelyPositionedBlockContainers();
}
