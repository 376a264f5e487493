/*
 * Appends the footnote number of every FootnoteAnchor reached in a traversal to a caller-supplied
 * list. The traversal includes formatted elements and inline content, and the numbers are neither
 * checked against a region nor de-duplicated.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.logical.ObjectWithAttributes;

public class GetFootnoteAnchorsNumbersInRegionVisitor extends VisitorWithStack
{
	public GetFootnoteAnchorsNumbersInRegionVisitor(GenericList collection)
	{
		_collection = collection;
	}

	public boolean getVisitFormattedElements() {
		return true;
	}

	public boolean getVisitInlineContent() {
		return true;
	}


	private GenericList _collection;


	public void visit(ObjectWithAttributes target)
	{
		if (target instanceof FootnoteAnchor) {
			FootnoteAnchor anchor = (FootnoteAnchor)target;
			_collection.push_back(anchor.getFootnoteNumber());
		}
	}
}
