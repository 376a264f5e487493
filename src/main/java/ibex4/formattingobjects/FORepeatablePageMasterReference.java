/*
 * Repeatable subsequence that returns the name in property 182, read afresh on every call, for
 * each page until the repeat limit checked by the parent class is reached.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.renderer.RenderingContext;

public class FORepeatablePageMasterReference extends PageMasterWithMaximumRepeats
{
	public int _state;

	public int _nextState;

	public FORepeatablePageMasterReference(RenderingContext rc)
	{
		super(rc);

		_state = 0;
		_nextState = 0;
	}

	public void reset()
	{
		_state = 0;

		super.reset();
	}

	public String getCurrentSimplePageMasterName(StateSummary stateSummary)
	{
		switch (_state)
		{
		case 0:
			_nextState = 2;
			return get((short) 182).getString(this);//can't use getWithUnits, string could be dynamic

		default:
			_nextState = 2;
			return get((short) 182).getString(this);//can't use getWithUnits, string could be dynamic
		}
	}

	public void advancePageSequence()
	{
		_state = _nextState;

		// The parent increments the page count that decides completion.
		super.advancePageSequence();
	}

	public void getAllSinglePageMasterNames(GenericList names)
	{
		names.push_back(get((short) 182).getSpecifiedWithUnits());
	}
}
