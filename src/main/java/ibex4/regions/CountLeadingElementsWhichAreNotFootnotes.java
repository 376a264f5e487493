/*
 * Once a footnote is seen the flag stays set, so that footnote and everything after it are
 * excluded; [p, p, footnote, p] counts 2.
 */
package ibex4.regions;

import ibex4.collections.ListCounter;
import ibex4.formattingobjects.FOFootnote;

/**
 * Counts the children before the first footnote.
 */
public class CountLeadingElementsWhichAreNotFootnotes extends ListCounter
{
	private boolean _footnote_found = false;

	public boolean include_in_total(Object test)
	{
		if (test instanceof FOFootnote)
			_footnote_found = true;
		return !_footnote_found;
	}

	public boolean break_out(Object test)
	{
		return _footnote_found;
	}
}
