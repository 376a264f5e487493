/*
 * Visits nodes and, for each block-level or inline-level float anchor, takes the float it holds.
 * Only before-floats are appended, to a list owned by the caller. A float already in that list,
 * from this walk or from earlier use of the list, is not added again.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.formattingobjects.FOFloat_Before;
import ibex4.formattingobjects.inline.FOFloatAnchor_BlockLevel;
import ibex4.formattingobjects.inline.FOFloatAnchor_InlineLevel;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Collects the before-floats whose anchors have been laid out, each once, in the order their
 * anchors are met.
 */
public class FindPositionedBeforeFloatAnchors extends VisitorWithStack
{
	private RenderingContext _rc;
	private GenericList _found;

	public FindPositionedBeforeFloatAnchors(RenderingContext rc, GenericList found_floats)
	{
		_rc = rc;
		_found = found_floats;
	}

	public void visit(ObjectWithAttributes target)
	{
		FOFloatBase flot = null;
		if (target instanceof FOFloatAnchor_BlockLevel)
			flot = ((FOFloatAnchor_BlockLevel) target).getFloat();
		else if (target instanceof FOFloatAnchor_InlineLevel)
			flot = ((FOFloatAnchor_InlineLevel) target).getFloat();
		// instanceof is false for null, so other nodes and anchors without a float add nothing.
		if (flot instanceof FOFloat_Before && !_found.contains(flot))
			_found.push_back(flot);
	}

	/**
	 * Both answers are true, asking for formatted elements and inline content to be visited as
	 * well.
	 */
	public boolean getVisitFormattedElements()
	{
		return true;
	}

	public boolean getVisitInlineContent()
	{
		return true;
	}
}
