package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.logical.ObjectWithAttributes;

/**
 * Looks for one word among inline content and, once found, keeps the path to it: the objects the
 * visit went through, outermost first, the word itself last.
 */
public class WordFindingVisitor extends VisitorWithStack
{
	private ObjectWithAttributes _target;
	private boolean _found = false;
	private GenericList _found_stack;

	public WordFindingVisitor(ObjectWithAttributes target)
	{
		_target = target;
	}

	public void visit(ObjectWithAttributes target)
	{
		if (!_found && target == _target)
		{
			_found = true;
			_found_stack = getImplStackCopy();
		}
	}

	/**
	 * The visit stops as soon as the word is found, so the stack is not disturbed.
	 */
	public boolean getFinished()
	{
		return _found;
	}

	public boolean getFound()
	{
		return _found;
	}

	/**
	 * Null until the word is found.
	 */
	public GenericList getFoundStack()
	{
		return _found_stack;
	}

	public boolean getVisitFormattedElements()
	{
		return false;
	}

	public boolean getVisitInlineContent()
	{
		return true;
	}
}
