/*
 * Finds footnote anchors that lie inside a given main reference area. When a keep list is
 * supplied, it also collects those anchors whose property 317 equals "always". Footnote numbers
 * are tracked in a private list, so each number is accepted at most once.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.MainReferenceArea;
import ibex4.renderer.RenderingContext;

public class GetFootnoteAnchorsInsideMainReferenceAreaWithKeepInfo extends VisitorWithStack 
{
	private MainReferenceArea m_mra;
	private RenderingContext m_rc;
	/**
	 * Numbers already accepted. A number is recorded only after its anchor passes the area test,
	 * so an anchor outside the area does not block a later anchor with the same number inside it.
	 */
	private GenericList m_collection = new GenericList ();
	private GenericList m_keepTogetherCollection;

	public GetFootnoteAnchorsInsideMainReferenceAreaWithKeepInfo (RenderingContext rc, MainReferenceArea mra, GenericList keepTogetherCollection)
	{
		m_mra = mra;
		m_rc = rc;
		m_keepTogetherCollection = keepTogetherCollection;
	}

	public void visit (ObjectWithAttributes target)
	{
		if (target instanceof FootnoteAnchor)
		{
			FootnoteAnchor anchor = (FootnoteAnchor) target;
			int footnote_number = anchor.getFootnoteNumber ();
			if ( ! m_collection.contains (footnote_number))
			{
				if (TransformationHelper.getElementIsInsideMainReferenceArea (m_mra, target))
				{
					m_collection.push_back (footnote_number);

					// With a null keep list, keep collection is skipped but numbers are still
					// recorded.
					if (m_keepTogetherCollection != null)
					{
						Property prop = anchor.get ((short) 317);
						if (prop != null)
						{
							String value = prop.getString (anchor);
							if ("always".equals (value))
							{
								// The anchor itself is added, not its number. The outer number
								// check already limits this list to one anchor per number.
								m_keepTogetherCollection.add (anchor);
							}
						}
					}
				}
			}
		}
	}

	public boolean getVisitFormattedElements ()
	{
		return true;
	}

	public boolean getVisitInlineContent ()
	{
		return true;
	}
}
