/*
 * Appends the distinct footnote numbers of FootnoteAnchors that TransformationHelper places inside
 * the given main reference area to a caller-supplied list. An optional second list also receives
 * those numbers whose anchor's keep-together property reads "always".
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.MainReferenceArea;
import ibex4.renderer.RenderingContext;

public class GetFootnoteIdsInsideMainReferenceAreaWithKeepInfo extends VisitorWithStack
{
	public GetFootnoteIdsInsideMainReferenceAreaWithKeepInfo(RenderingContext rc, MainReferenceArea mra, GenericList collection,
		GenericList keep_together_collection)
	{
		_mra = mra;
		m_rc = rc;
		m_collection = collection;
		m_keep_together_collection = keep_together_collection;
	}


	private MainReferenceArea _mra;
	private RenderingContext m_rc;
	private GenericList m_collection;
	private GenericList m_keep_together_collection;

	public void visit(ObjectWithAttributes target)
	{
		if (target instanceof FootnoteAnchor) {
			FootnoteAnchor anchor = (FootnoteAnchor)target;
			int footnote_number = anchor.getFootnoteNumber();
			// Only the first in-area anchor for a number has its keep-together checked, because
			// later anchors with that number fail the contains test.
			if (!m_collection.contains(footnote_number) && TransformationHelper.getElementIsInsideMainReferenceArea(_mra, target)) {
				m_collection.push_back(footnote_number);

				// Passing null for the keep-together list skips the property lookup. A missing
				// property or any value other than "always" leaves the number out of that list.
				if (m_keep_together_collection != null) {
					Property prop;
					// keep-together property
					prop = anchor.get((short) 317);
					String value;
					if (prop != null) {
						value = prop.getString(anchor);
						if ("always".equals(value)) {
							m_keep_together_collection.push_back(footnote_number);
						}
					}

				}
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
