/*
 * Collects the distinct footnote numbers of FootnoteAnchors that TransformationHelper reports as
 * inside the given FORegion. Each is appended to a caller-supplied list during a traversal over
 * formatted elements and inline content.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;

public class GetFootnoteIdsInsideRegion extends VisitorWithStack
{
	public GetFootnoteIdsInsideRegion(FORegion region, GenericList collection)
	{
		_region = region;
		_collection = collection;
	}


	private FORegion _region;
	private GenericList _collection;

	public void visit(ObjectWithAttributes target)
	{
		if (target instanceof FootnoteAnchor) {
			FootnoteAnchor anchor = (FootnoteAnchor)target;
			int footnote_number = anchor.getFootnoteNumber();
			// A number is appended at most once, and the region test is skipped for numbers
			// already in the list.
			if (!_collection.contains(footnote_number) && TransformationHelper.getElementIsInsideRegion(_region, target)) {
				_collection.push_back(footnote_number);
			}
		}
	}

	public boolean getVisitFormattedElements()
	{
		return true;
	}

	public boolean getVisitInlineContent()
	{
		return true;
	}
}
