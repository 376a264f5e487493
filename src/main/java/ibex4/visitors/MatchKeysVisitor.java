/*
 * Checks that every visited object is a key in the given map, visiting inline content but not
 * formatted elements. The first miss sets a flag that is never cleared.
 */
package ibex4.visitors;

import ibex4.collections.GenericMap;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class MatchKeysVisitor extends VisitorWithStack
{
	public MatchKeysVisitor(RenderingContext rc, GenericMap index)
	{
		_index = index;
		_rc = rc;
	}

	private RenderingContext _rc;

	private GenericMap _index;

	public void visit(ObjectWithAttributes target)
	{
		if (!_index.containsKey(target)) {
			_failed = true;
		}
	}

	private boolean _failed;

	/**
	 * The failure flag doubles as the finished signal, so a traversal that checks it can stop at
	 * the first unmatched object.
	 */
	public boolean getFinished()
	{
		return _failed;
	}

	public boolean getVisitFormattedElements() {
		return false;
	}

	public boolean getVisitInlineContent() {
		return true;
	}
}
