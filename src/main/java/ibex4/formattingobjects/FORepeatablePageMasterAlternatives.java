/*
 * For each page, picks the name from the first conditional reference that matches the shared
 * StateSummary, trying a strict pass and then a fallback pass, and then updates that summary for
 * the new page. Page counting and the repeat limit come from the parent class. The other methods
 * scan the alternatives in order, either to report names tied to particular page-position values
 * or to list every name.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class FORepeatablePageMasterAlternatives extends PageMasterWithMaximumRepeats
{
	private GenericList _alternatives = new GenericList();

	public FORepeatablePageMasterAlternatives(RenderingContext rc)
	{
		super(rc);
	}

	public String getCurrentSimplePageMasterName(StateSummary stateSummary)
	{
		// Stays null if no alternative matches in either pass, and that null is returned to the
		// caller.
		String masterName = null;

		// loop through the conditions and see if there is a match
		for (Iterator conditr = _alternatives.iterator(); conditr.hasNext();)
		{
			ConditionalPageMasterReference cond = (ConditionalPageMasterReference) conditr.next();

			if (cond.matches(stateSummary, false))
			{
				masterName = cond.get((short) 182).getString(cond);

				break;
			}
		}

		if (masterName == null)
		{
			// Only the first page of a sequence logs a warning; later pages use the fallback pass
			// silently.
			if (stateSummary.isFirstPageInPageSequence())
				Logger.getLogger().warning(
						"Error in fo:repeatable-page-master-alternatives, no fo:conditional-page-master-reference matches for first page");

			// loop through the conditions again, this time matching with the fallback flag set
			for (Iterator conditr = _alternatives.iterator(); conditr.hasNext();)
			{
				ConditionalPageMasterReference cond = (ConditionalPageMasterReference) conditr.next();

				if (cond.matches(stateSummary, true))
				{
					masterName = cond.get((short) 182).getString(cond);

					break;
				}
			}
		}

		// Runs after matching, so the conditions are tested against the summary as it stood before
		// this page; it runs whether or not a name was found.
		stateSummary.updateForNewPageCreation();

		return masterName;
	}

	public void add(ConditionalPageMasterReference a)
	{
		// Alternatives are tried in the order added, so an earlier match wins.
		_alternatives.push_back(a);
	}

	/**
		Only applies to this class	
	 */
	public String getNameOfPagePositionLastLayout(boolean now_on_first_page)
	{
		if (GenericList.empty(_alternatives))
			return null;

		// Example: with alternatives ordered first, any, last, the scan stops with null at the
		// first entry when now_on_first_page is true, or at the non-blank any entry otherwise. So
		// the last name is returned only when no such entry comes before it.
		for (Iterator conditionalitr = _alternatives.iterator(); conditionalitr.hasNext();)
		{
			ConditionalPageMasterReference conditional = (ConditionalPageMasterReference) conditionalitr
					.next();

			String position = conditional.get((short) 187).getString(conditional);

			if ("last".equals(position))
			{
				String name = conditional.get((short) 182).getString(conditional);
				return name;
			}
			else if (now_on_first_page && "first".equals(position))
			{
				return null;
			}
			else if ("any".equals(position) && !"blank".equals(conditional.get((short) 173).getString(conditional)))
			{
				//we know it isn't last because the above if didn't trigger; an alternative for
				//blank pages only can't be taken by a last page that holds content
				return null;
			}
		}

		return null;
	}

	/**
		Only applies to this class	
	 */
	public String getNameOfPagePositionOnlyLayout()
	{
		if (GenericList.empty(_alternatives))
			return null;

		for (Iterator conditionalitr = _alternatives.iterator(); conditionalitr.hasNext();)
		{
			ConditionalPageMasterReference conditional = (ConditionalPageMasterReference) conditionalitr
					.next();

			String position = conditional.get((short) 187).getString(conditional);

			if ("only".equals(position))
			{
				String name = conditional.get((short) 182).getString(conditional);
				return name;
			}
		}

		return null;
	}

	public void getAllSinglePageMasterNames(GenericList names)
	{
		if (!GenericList.empty(_alternatives))
		{
			for (Iterator conditionalitr = _alternatives.iterator(); conditionalitr.hasNext();)
			{
				ConditionalPageMasterReference conditional = (ConditionalPageMasterReference) conditionalitr
						.next();

				String name = conditional.get((short) 182).getString(conditional);
				names.push_back(name);
			}
		}
	}
}
