package ibex4.formatters;

import ibex4.regions.SpanReferenceArea;

/**
 * Outcome of formatting blocks into a region: whether content overflowed, the break that ended
 * the layout, pending keep-with-next blocks and the span area that was filled.
 */
public class FormattingResult {
	public boolean overflow = false;
	public boolean no_content = false;
	public int terminating_break_type = 0;
	public int keep_with_next_blocks_count = 0;
	public SpanReferenceArea sra;

	/**
	 * Break codes are 0 none, 1 column, 2 page (before), 3 page (after), 4 even-page,
	 * 5 odd-page; all but none and column end the page.
	 */
	public boolean getIsAPageBreak() {
		return terminating_break_type == 2 || terminating_break_type == 3
			|| terminating_break_type == 4 || terminating_break_type == 5;
	}
}
