/*
 * Counts the pages taken by a subsequence and reports it completed once the count reaches the
 * integer in property 183, and never when that property is absent. Example: with 2, completion
 * follows the second advance.
 */
package ibex4.formattingobjects;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/**
 * Used only for FORepeatablePageMasterAlternatives, FORepeatablePageMasterReference
 */
public abstract class PageMasterWithMaximumRepeats extends Subsequence
{
	private int _pagesDone;

	public PageMasterWithMaximumRepeats(RenderingContext rc)
	{
		super(rc);
	}

	public boolean getIsCompleted(StateSummary stateSummary)
	{
		if (this.getHasProperty((short) 183))
		{
			Property property = get((short) 183);
			if (_pagesDone >= property.getInteger(this))
				return true;
		}

		return false;
	}

	public void advancePageSequence()
	{
		_pagesDone++;
	}

	public void reset()
	{
		_pagesDone = 0;
	}
}
