/*
 * Collects the distinct footnote numbers of FootnoteAnchors that TransformationHelper reports as
 * inside the given main reference area. Each is appended to a caller-supplied list during a
 * traversal that covers formatted elements and inline content.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.MainReferenceArea;
import ibex4.renderer.RenderingContext;

public class GetFootnoteIdsInsideMainReferenceArea extends VisitorWithStack
{
	public GetFootnoteIdsInsideMainReferenceArea(RenderingContext rc, MainReferenceArea mra, GenericList collection)
	{
		_mra = mra;
		m_rc = rc;
		m_collection = collection;
	}


	private MainReferenceArea _mra;
	private RenderingContext m_rc;
	private GenericList m_collection;

	public void visit(ObjectWithAttributes target)
	{
		if (target instanceof FootnoteAnchor) {
			FootnoteAnchor anchor = (FootnoteAnchor)target;
			int footnote_number = anchor.getFootnoteNumber();
			// The contains check runs first, so a number already in the list, including one
			// present before the visit, skips the area test and is never appended twice.
			if (!m_collection.contains(footnote_number) && TransformationHelper.getElementIsInsideMainReferenceArea(_mra, target)) {
				m_collection.push_back(footnote_number);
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
