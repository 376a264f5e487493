package ibex4.visitors;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;

/**
 * Looks for the first column or page break in the visited content. Traversal reports finished as
 * soon as one is found.
 */
public class ColumnOrPageBreakFindingVisitor extends VisitorWithStack 
{
	private boolean _break_found;
	private boolean _at_top_of_page;
	private boolean _break_is_column_break;
	private FORegion _region;
	private int _region_col_count;
	private int _current_column_number;
	private ObjectWithAttributes _breaking_object;

	public ColumnOrPageBreakFindingVisitor 
		(
		FORegion region,
		boolean top_of_page,
		int current_column_number
		)
	{
		_region = region;
		_at_top_of_page = top_of_page;
		_region_col_count = region.getColumnCount ();
		_current_column_number = current_column_number;
	}
	public boolean getVisitFormattedElements ()
	{
		return true;
	}
	public boolean getVisitInlineContent ()
	{
		return false;
	}
	public boolean getBreakIsColumnBreak ()
	{
		return _break_is_column_break;
	}
	public ObjectWithAttributes getLastBreakBreakingObject ()
	{
		return _breaking_object;
	}
	public boolean getIsaBreakFindingVisitor ()
	{
		return true;
	}
	public void visit (ObjectWithAttributes area)
	{
		if ( ! (area instanceof BlockLevelNode))
		{
			return;
		}

		//////////////////////////////////////////////////////////////////////////////////////
		// A spanning area and span > 0 and column won't fit in region from my position
		// so force the break here.
		//////////////////////////////////////////////////////////////////////////////////////

		BlockLevelNode blev = (BlockLevelNode) area;

		if (_region_col_count > 1)
		{
			int span = blev.getSpan ();
			// Integer.MAX_VALUE is left out of the fit test. For example, with 3 columns, column 2
			// and span 2, 2 + 2 > 3 forces a break.
			if (span > 1 && span < Integer.MAX_VALUE)
			{
				if (span + _current_column_number > _region_col_count)
				{
					_break_found = true;
					_breaking_object = area;
					return;
				}
			}
		}

		///////////////////////////////////////////////
		// Break after.
		///////////////////////////////////////////////

		int column_or_page_break_after = area.getPageOrColumnBreakAfter ();

		// Any non-zero break-after ends the search. Only value 1 is recorded as a column break
		// with a breaking object.
		if (column_or_page_break_after != 0)	// I.e not 'auto'
		{
			_break_found = true;

			if (column_or_page_break_after == 1)	// Column break.
			{
				_breaking_object = area;
				_break_is_column_break = true;
			}
			return;
		}	

		///////////////////////////////////////////////
		// Break before.
		///////////////////////////////////////////////

		int type_of_break_before = area.getPageOrColumnBreakBefore ();
		
		if (type_of_break_before != 0)	
		{
			// 0 is the default for column or page break .. it equates to auto.
			// So this next section is only called if not 'Auto'

			int page_no = area.getRC ().getPageNumberPhysical ();
			boolean current_page_is_even = (page_no % 2 == 0);

			// At the top of a page, a break-before may already have been honoured. So only a wrong
			// parity still forces a break: 4 on an odd page, 5 on an even page.
			if (_at_top_of_page)
			{
				//////////////////////////////////////////////////////////////////////////////////////
				// Break Before might well have been promoted so we can only insist
				// even/odd.
				//////////////////////////////////////////////////////////////////////////////////////

				if (type_of_break_before == 4)
				{
					if (current_page_is_even == false)
					{
						_breaking_object = area;
						_break_found = true;
					}
				}
				else
				{
					if (type_of_break_before == 5)
					{
						if (current_page_is_even == true)
						{
							_breaking_object = area;
							_break_found = true;
						}
					}
				}

			}

			// Away from the top of the page, column, page, even-page and odd-page break-before
			// always break. Any other non-zero value is ignored.
			if (_at_top_of_page == false)
			{
				if (type_of_break_before == 1)	// Break Column
				{
					_break_found = true;
					_break_is_column_break = true;
					_breaking_object = area;
				}
				else
				{
					if (type_of_break_before == 2)	// Break Page
					{
						_break_found = true;
						_breaking_object = area;
					}
					else
					{
						if (type_of_break_before == 4)   // Even Page 
						{
							_breaking_object = area;
							_break_found = true;
						}
						else
						{
							if (type_of_break_before == 5)   // Odd Page 
							{
								_breaking_object = area;
								_break_found = true;
							}
						}
					}
				}
			}
		}
	}
	public void pop ()
	{
		ObjectWithAttributes top = this.peek ();
		if (top != null)
		{
			if (top.allocation_block_progression_dimension > 0)
			{
				// Content inside a table header does not end the top-of-page state. Only allocated
				// height outside a header does.
				if ( ! m_stack.getInsideATableHeader ())
				{
					// Content with an allocated height outside a table header
					// has been passed, so we are no longer at the top of the page.

					_at_top_of_page = false;
				}
			}
		}
		super.pop ();
	}
	public boolean getFoundPageBreak()
	{
		return _break_found;
	}
	public boolean getFinished ()
	{
		return this.getFoundPageBreak ();
	}
}
