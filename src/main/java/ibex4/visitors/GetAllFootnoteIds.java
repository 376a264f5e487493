/*
 * Gathers the footnote numbers of every footnote anchor met in the traversal, inline content
 * included, into the caller's list. Each number appears once, in first-seen order.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.logical.ObjectWithAttributes;

public class GetAllFootnoteIds extends VisitorWithStack
{
	private GenericList _collection;

	public GetAllFootnoteIds (GenericList collection)
	{
		_collection = collection;
	}

	public boolean getVisitFormattedElements ()
	{
		return true;
	}
	public boolean getVisitInlineContent ()
	{
		return true;
	}
	public void visit (ObjectWithAttributes target)
	{
		if (target instanceof FootnoteAnchor)
		{
			FootnoteAnchor anchor = (FootnoteAnchor) target;
			int footnote_number = anchor.getFootnoteNumber ();
			// The contains check makes the list act as a set. Two anchors numbered 4 add one
			// entry.
			if ( ! _collection.contains (footnote_number))
			{
				_collection.push_back (footnote_number);
			}
		}
	}
}
