/*
 * Counts visited nodes until a maximum is reached, with formatted elements and inline content
 * skipped.
 */
package ibex4.visitors;

import ibex4.formattingobjects.inline.PCDATA;
import ibex4.logical.ObjectWithAttributes;

public class NodeCountingVisitorWithLetters extends VisitorWithStack
{
	public NodeCountingVisitorWithLetters(int max_to_count)
	{
		_max_to_count = max_to_count;
	}


	public boolean getVisitFormattedElements() {
		return false;
	}

	public boolean getVisitInlineContent(){
		return false;
	}

	private int _max_to_count;

	private int _count;

	public void visit(ObjectWithAttributes area) {
		if (area instanceof PCDATA) {
			PCDATA pcdata = (PCDATA)area;
			if (!pcdata.empty()) {
				// A non-empty text adds its letter count and any other node adds 1. For example,
				// with max 10, a 6-letter text plus four other nodes finishes, while an empty text
				// adds nothing.
				_count += pcdata.getLetterCount();
			}
		} else {
			_count++;
		}
	}

	public int getCount() {
		return _count;
	}

	/**
	 * Only the count is cleared, so one instance can be reused with the same limit.
	 */
	public void reset() {
		_count = 0;
	}

	public boolean getFinished() {
		return _count >= _max_to_count;
	}
}
