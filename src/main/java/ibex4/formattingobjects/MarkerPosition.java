/*
 * Plain data holder pairing an inline-level word node with the list in precedding_markers.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.inline.InlineLevelNode;

public class MarkerPosition
{
	public InlineLevelNode word;

	public GenericList precedding_markers;
}
