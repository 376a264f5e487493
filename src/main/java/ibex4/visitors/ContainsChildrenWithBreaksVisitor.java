package ibex4.visitors;

import ibex4.logical.ObjectWithAttributes;

/**
 * Detects page or column breaks on the visited objects.
 */
public class ContainsChildrenWithBreaksVisitor extends VisitorWithStack 
{
	private boolean _detect_page_break;
	private boolean _detect_col_break;
	/**
	 * True when break-before values on the visited objects should be ignored.
	 */
	private boolean _at_top_of_page = true;
	private boolean _result;

	/**
	 * Find children with breaks within.
	 */
	public ContainsChildrenWithBreaksVisitor 
		(
		boolean detect_page_break,
		boolean detect_col_break,
		boolean at_top_of_page
		)
	{
		_detect_col_break = detect_col_break;
		_detect_page_break = detect_page_break;
		_at_top_of_page = at_top_of_page;
	}

	public void visit (ObjectWithAttributes target)		
	{
		if (target == null)
		{
			return;
		}

		// A leading part can be done all the way to the bottom but a trailing part (or full part) should
		// be excluded.

		if (target.getHasBeenSplit ())
		{
			if ( ! target.getIsLeadingPart ())
			{
				return;
			}
		}

		// 133: break-before
		String value = target.get ((short) 133).getString (target);

		// Break-before counts only once content has been passed. Break-after below is checked
		// regardless of page position.
		if ( ! _at_top_of_page)
		{
			if (_detect_col_break)
			{
				if ("column".equals (value))
				{
					// _result is never reset, so one match ends the visit through getFinished.
					_result = true;
				}
			}
			if (_detect_page_break)
			{
				if ("page".equals (value))
				{
					_result = true;
				}
				if ("odd-page".equals (value))
				{
					_result = true;
				}
				if ("even-page".equals (value))
				{
					_result = true;
				}
			}
		}

		// 132: break-after
		value = target.get ((short) 132).getString (target);

		if (_detect_col_break)
		{
			if ("column".equals (value))
			{
				_result = true;
			}
		}
		if (_detect_page_break)
		{
			if ("page".equals (value))
			{
				_result = true;
			}

			if ("odd-page".equals (value))
			{
				_result = true;
			}
			if ("even-page".equals (value))
			{
				_result = true;
			}
		}
	}

	public void pop ()
	{
		ObjectWithAttributes top = this.peek ();
		if (top != null)
		{
			// Any popped object with positive allocated height ends the top-of-page state for the
			// rest of the visit.
			if (top.allocation_block_progression_dimension > 0)
			{
				// Content with an allocated height has been passed,
				// so we are no longer at the top of the page.

				_at_top_of_page = false;
			}
		}
		super.pop ();
	}

	public boolean getResult ()
	{
		return _result;
	}
	public boolean getFinished ()
	{
		return this.getResult ();
	}
	public boolean getVisitFormattedElements ()
	{
		return false;
	}
	public boolean getVisitInlineContent ()
	{
		return false;
	}
	public boolean getIsaBreakFindingVisitor ()
	{
		return true;
	}
}
