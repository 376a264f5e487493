/*
 * Searches the content under a base object for page or column breaks and stops once one is
 * recorded. The base object itself is skipped. Break-after on a nested block is recorded at once,
 * while break-before depends on whether the content is still at the top of the page or column.
 * That state turns false when a popped object had a positive allocated block-progression
 * dimension, and getBreak returns 0 when nothing was found.
 */
package ibex4.visitors;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.logical.ObjectWithAttributes;
import ibex4.utils.TypeHelper;

public class PageOrColumnBreakFindingVisitorExcludeTopLevel extends VisitorWithStack
{
	private int _type_of_break_found;

	private boolean _at_top_of_page;

	private boolean _at_top_of_column;

	private ObjectWithAttributes _base_object;

	public PageOrColumnBreakFindingVisitorExcludeTopLevel(ObjectWithAttributes base_object, boolean top_of_page, boolean at_top_of_column)
	{
		super();
		_type_of_break_found = 0;
		_at_top_of_page = top_of_page;
		_base_object = base_object;
		_at_top_of_column = at_top_of_column;
	}

	public boolean getIsaBreakFindingVisitor() {
		return true;
	}

	public boolean getVisitFormattedElements() {
		return true;
	}

	public boolean getVisitInlineContent() {
		return false;
	}

	public void visit(ObjectWithAttributes area) {

		if (TypeHelper.ReferenceEquals(_base_object, area)) {
			return;
		}


		if (area instanceof BlockLevelNode) {
			int break_after = area.getPageOrColumnBreakAfter();

			// A break-after value of 1 records 1, and any other nonzero value records 3. Either
			// way the break-before checks are skipped.
			if (break_after != 0) {
				if (break_after == 1) {
					_type_of_break_found = 1;
				} else {
					_type_of_break_found = 3;
				}
				return;
			}

			boolean even;
			int page_no;
			int break_before = area.getPageOrColumnBreakBefore();
			page_no = area.getRC().getPageNumberPhysical();
			// Page parity picks which of break-before values 4 and 5 counts at the top of a page.
			// For example, on page 7 (odd) only 4 records 2, and other values record nothing
			// there.
			even = page_no % 2 == 0 ? true : false;

			if (_at_top_of_page) {
				if (break_before == 4 && !even) {
					_type_of_break_found = 2;
				} else if (break_before == 5 && even) {
					_type_of_break_found = 2;
				}
			} else {

				// Value 1 counts only below the top of a column, while values 2, 4 and 5 record 2
				// whenever the content is below the top of the page.
				if (!_at_top_of_column) {
					if (break_before == 1) {
						_type_of_break_found = 1;
					}
				}

				if (break_before == 2) {
					_type_of_break_found = 2;
				} else if (break_before == 4) {
					_type_of_break_found = 2;
				} else if (break_before == 5) {
					_type_of_break_found = 2;
				}
			}
		}
	}

	public void pop() {
		ObjectWithAttributes top = this.peek();
		// The flags are updated before super.pop so that peek still returns the object being
		// popped.
		if (top != null && top.allocation_block_progression_dimension > 0) {
			_at_top_of_page = false;
			_at_top_of_column = false;
		}
		super.pop();
	}

	public int getBreak() {
		return _type_of_break_found;
	}

	public boolean getFinished() {
		return _type_of_break_found != 0;
	}
}
