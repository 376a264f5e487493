/*
 * Appends each FOTableWithVariableHeaders met in the traversal, inline content included, to the
 * caller's list in visit order. Null targets and all other objects are ignored.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class FindVariableTables extends VisitorWithStack
{
	private RenderingContext _rc;
	private GenericList _tables;

	public FindVariableTables (RenderingContext rc, GenericList tables)
	{
		_tables = tables;
		_rc = rc;
	}

	public boolean getVisitFormattedElements ()
	{
		return true;
	}
	
	public boolean getVisitInlineContent ()
	{
		return true;
	}

	public void visit (ObjectWithAttributes target)
	{
		if (target == null)
		{
			return;
		}

		if (target instanceof FOTableWithVariableHeaders)
		{
			_tables.push_back (target);
		}
	}

}
