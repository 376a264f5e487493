/*
 * Appends every visited object, formatted elements and inline content included, to a
 * caller-supplied list in visit order. Nothing is filtered or de-duplicated.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class ListAllElementsInSolutionVisitor extends VisitorWithStack
{
	public ListAllElementsInSolutionVisitor(RenderingContext rc, GenericList list)
	{
		_list = list;
		_rc = rc;
	}

	private RenderingContext _rc;

	private GenericList _list;

	public void visit(ObjectWithAttributes target)
	{
		_list.push_back(target);
	}

	public boolean getVisitFormattedElements() {
		return true;
	}

	public boolean getVisitInlineContent() {
		return true;
	}
}
