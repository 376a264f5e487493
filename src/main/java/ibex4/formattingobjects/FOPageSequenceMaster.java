/*
 * Chooses the simple page master name for each page by walking an ordered list of subsequences.
 * For each page, getCurrentSimplePageMasterName picks or keeps a subsequence and queues the next
 * state. advancePageSequence then commits that state and lets the subsequence count the page. One
 * StateSummary is shared with every subsequence, so page facts set here reach whichever one is
 * asked. Once the list is exhausted, the last name is returned again.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.exceptions.IbexException;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
	This is a reference to an fo:page-sequence-master-object.
	This formatting object contains a number of subsequences.
	Each subsequence determines the pattern of pages to use for some set of pages.
	The subsequences are used in order until all are complete.
 */
public class FOPageSequenceMaster extends AbstractPageMaster
{
	private StateSummary _stateSummary = new StateSummary();

	public FOPageSequenceMaster(RenderingContext rc, String name)
	{
		super(rc, name);
		this.reset();
	}

	/**
	 * 0 means no subsequence has been chosen yet, 2 means walking the list, and 3 means all
	 * subsequences are exhausted; only advancePageSequence and reset change it.
	 */
	private int _state;

	private int _nextState;

	private Subsequence _currentSequence;

	private Subsequence _lastSequence;

	/**
	 * Name returned for the previous page; it is returned again whenever no new name is chosen,
	 * and it is null before the first name is produced.
	 */
	private String _lastName;

	private GenericList _subsequences = new GenericList();

	private Iterator _iterator;

	public String getCurrentSimplePageMasterName(int logicalPageNumber, boolean forcingBlankPage, boolean forcingLastPage)
	{
		_stateSummary.setLogicalPageNumber(logicalPageNumber);
		_stateSummary.setIsBlankPage(forcingBlankPage);

		// A forced last page is marked only when it is also a forced blank page; otherwise this
		// method leaves the flag as it was.
		if (forcingBlankPage && forcingLastPage)
			_stateSummary.setIsLastPageInSequence(true);

		if (_subsequences.size() == 0)
			throw new IbexException("page-sequence-master has no sub-sequences");

		switch (_state)
		{
		case 0:
			_iterator = _subsequences.iterator();
			_iterator.hasNext();
			_currentSequence = (Subsequence) _iterator.next();
			_nextState = 2;
			break;

		// Example: subsequences [single reference A, repeatable reference B with maximum 2]. Pages
		// 1 to 3 get A, B, B. On page 4 B is completed and none follows, so state 3 is queued and
		// B is returned again, as it is on every later page.
		case 2:
			if (_currentSequence.getIsCompleted(_stateSummary))
			{
				if (_iterator.hasNext())
					_currentSequence = (Subsequence) _iterator.next();
				else
				{
					Logger.getLogger().severe("Ran out of subsequences in  page-sequence-master '" + this.getName() + "'");
					_nextState = 3;
				}
			}
			break;

		case 3:
			return _lastName;

		default:
			Logger.getLogger().severe("Unknown state in getCurrentSimplePageMaster()");

			_currentSequence = _lastSequence;
			break;
		}

		if (_currentSequence != null)
			_lastSequence = _currentSequence;

		if (_currentSequence == null)
			_currentSequence = _lastSequence;

		if (_currentSequence == null)
			return _lastName;

		// A completed subsequence gives no new name; this also covers the moment the list runs
		// out, so the previous name is repeated.
		if (_currentSequence.getIsCompleted(_stateSummary))
			return _lastName;

		String simplePageMasterName = _currentSequence.getCurrentSimplePageMasterName(_stateSummary);
		_lastName = simplePageMasterName;
		return simplePageMasterName;
	}

	public void advancePageSequence()
	{
		_state = _nextState;

		if (_state != 3)
			_currentSequence.advancePageSequence();
	}

	public void reset()
	{
		// Going back to state 0 makes the next query open a new iterator at the first subsequence,
		// and each subsequence is reset so its own counting restarts.
		_state = 0;

		for (Iterator subitr = _subsequences.iterator(); subitr.hasNext();)
		{
			Subsequence sub = (Subsequence) subitr.next();

			sub.reset();
		}

		_stateSummary.setIsFirstPageInSequence(true); // set this to the initial page
		_stateSummary.setIsLastPageInSequence(false);
		_stateSummary.setIsBlankPage(false);
	}

	public void addSubsequence(Subsequence subsequence)
	{
		// Null is ignored, and subsequences are used in the order they are added.
		if (subsequence != null)
		{
			_subsequences.push_back(subsequence);
			subsequence.setContainer(this); // lets the subsequence reach its parent master
		}
	}

	public GenericList getAllSinglePageMasterNames()
	{
		GenericList names = new GenericList();

		if (!GenericList.empty(_subsequences))
		{
			for (Iterator subitr = _subsequences.iterator(); subitr.hasNext();)
			{
				Subsequence sub = (Subsequence) subitr.next();

				sub.getAllSinglePageMasterNames(names);
			}
		}

		return names;
	}

	/**
		Only applies to fo:repeatable-page-master-alternatives.
		Once formatting has started only the current subsequence is checked,
		otherwise the first matching subsequence is used.
	*/
	public String getNameOfPagePositionLastLayout(boolean nowOnFirstPage)
	{
		if (GenericList.empty(_subsequences))
			return null;

		//if we've started then check that subsequence
		if (_currentSequence != null)
		{
			if (_currentSequence instanceof FORepeatablePageMasterAlternatives)
			{
				FORepeatablePageMasterAlternatives rpma = (FORepeatablePageMasterAlternatives) _currentSequence;

				String name = rpma.getNameOfPagePositionLastLayout(nowOnFirstPage);
				if (name != null)
					return name;
			}

			return null;
		}

		//check all subsequences
		for (Iterator subitr = _subsequences.iterator(); subitr.hasNext();)
		{
			Subsequence sub = (Subsequence) subitr.next();

			if (sub instanceof FORepeatablePageMasterAlternatives)
			{
				FORepeatablePageMasterAlternatives rpma = (FORepeatablePageMasterAlternatives) sub;

				String name = rpma.getNameOfPagePositionLastLayout(nowOnFirstPage);
				if (name != null)
					return name;
			}
		}

		return null;
	}

	/**
		Only applies to fo:repeatable-page-master-alternatives
	 */
	public String getNameOfPagePositionOnlyLayout()
	{
		if (GenericList.empty(_subsequences))
			return null;

		for (Iterator subitr = _subsequences.iterator(); subitr.hasNext();)
		{
			Subsequence sub = (Subsequence) subitr.next();

			if (sub instanceof FORepeatablePageMasterAlternatives)
			{
				FORepeatablePageMasterAlternatives rpma = (FORepeatablePageMasterAlternatives) sub;

				String name = rpma.getNameOfPagePositionOnlyLayout();

				if (name != null)
					return name;
			}
		}

		return null;
	}
}
