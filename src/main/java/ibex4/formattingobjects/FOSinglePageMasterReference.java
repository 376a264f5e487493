/*
 * Subsequence that supplies the name in property 182 for exactly one page. The first query returns
 * it and queues state 1, advancePageSequence commits that, and from then on it reports completed
 * and any further query throws.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.exceptions.IbexException;
import ibex4.renderer.RenderingContext;

/**
 * This is a Subsequence that simply returns a set name, once.
 */
public class FOSinglePageMasterReference extends Subsequence
{
	public int _state;

	public int _nextState;

	public FOSinglePageMasterReference(RenderingContext rc)
	{
		super(rc);

		_state = 0;
		_nextState = 0;
	}

	public void reset()
	{
		_state = 0;
	}

	public boolean getIsCompleted(StateSummary stateSummary)
	{
		if (_state == 1)
			return true;

		return false;
	}

	public String getCurrentSimplePageMasterName(StateSummary stateSummary)
	{
		// The summary is updated before the state check, so even a rejected second call changes
		// it.
		stateSummary.updateForNewPageCreation();

		switch (_state)
		{
		case 0:
			_nextState = 1;
			return get((short) 182).getString(this);//still can't call getWithUnits since string could be dynamic

		default:
			throw new IbexException("SinglePageMasterReference::getCurrentSimplePageMasterName called more than once");
		}
	}

	public void advancePageSequence()
	{
		_state = _nextState;
	}

	public void getAllSinglePageMasterNames(GenericList names)
	{
		names.push_back(get((short) 182).getSpecifiedWithUnits());
	}
}
