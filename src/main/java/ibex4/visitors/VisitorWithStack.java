/*
 * Base class for the visitors, tracking the objects under traversal through push and pop along
 * with a parallel stack of FOTable entries. Subclasses supply visit and say whether formatted
 * elements and inline content are visited. By default a visitor never finishes early and is not a
 * break finder.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.interfaces.IVisitor;
import ibex4.logical.ObjectWithAttributes;

import java.util.Stack;

public abstract class VisitorWithStack implements IVisitor
{
	protected AreaStackWithTableHeaderCounter m_stack = new ibex4.visitors.AreaStackWithTableHeaderCounter();

	private Stack _stack_of_tables;

	public GenericList getImplStackCopy(){return m_stack.getImplStackCopy();}

	protected ObjectWithAttributes peek() {return m_stack.peek();}


	public VisitorWithStack()
	{
		_stack_of_tables = new Stack();
	}

    public void push(ObjectWithAttributes target)
	{
		m_stack.push(target);
		if (target instanceof FOTable)
		{
			_stack_of_tables.push(target);
		}
	}

    public void pop(){

		Object popee = m_stack.pop();

		// Only tables are removed from the table stack, which keeps it in step with table pushes
		// as long as push and pop are paired.
		if (popee instanceof FOTable) {
			_stack_of_tables.pop();
		}

	}

    public abstract void visit(ObjectWithAttributes target);

    public boolean getFinished() {return false;}

    public abstract boolean getVisitFormattedElements();

    public abstract boolean getVisitInlineContent();

	public boolean getIsaBreakFindingVisitor() {
		return false;
	}

	protected FOTable getContainingTable() {
		// Returns null outside any table. Otherwise it returns the innermost open table.
		if (_stack_of_tables.size() == 0) return null;
		FOTable table = (FOTable)_stack_of_tables.peek();
		return table;
	}

}
