/*
 * Records every visited object, formatted elements and inline content included, in a
 * caller-supplied map. Each object is stored as its own key and value, so the map works as a
 * membership index of the traversal.
 */
package ibex4.visitors;

import ibex4.collections.GenericMap;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class IndexAllElementsInSolutionVisitor extends VisitorWithStack
{
	public IndexAllElementsInSolutionVisitor(RenderingContext rc, GenericMap index)
	{
		_index = index;
		_rc = rc;
	}

	private RenderingContext _rc;

	private GenericMap _index;

	public void visit(ObjectWithAttributes target)
	{
		_index.setObject(target, target);
	}

	public boolean getVisitFormattedElements() {
		return true;
	}

	public boolean getVisitInlineContent() {
		return true;
	}
}
