/*
 * Sorts the tables met in the traversal into two lists supplied by the caller. Every FOTable goes
 * into the all-tables list. The second list gets tables with variable headers and any other table
 * that has been split. Null targets are skipped, and both formatted elements and inline content
 * are visited.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class FindVariableAndSplitTables extends VisitorWithStack 
{
	private RenderingContext _rc;
	private GenericList _var_and_split_tables;
	private GenericList _all_tables;

	public FindVariableAndSplitTables 
		(
		RenderingContext rc,
		GenericList var_and_split_tables,
		GenericList all_tables
		)
	{
		_var_and_split_tables = var_and_split_tables;
		_all_tables = all_tables;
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

		if (target instanceof FOTable )
		{
			_all_tables.push_back (target);
		}
				
		// The else-if means a variable-header table is added to the second list once, however its
		// split state stands.
		if (target instanceof FOTableWithVariableHeaders)
		{
			_var_and_split_tables.push_back (target);
		}
		else if (target instanceof FOTable )
		{
			FOTable table = (FOTable) target;
			if (table.getHasBeenSplit ())
			{
				// Only add with a split if not a variable header on.
				// i.e, if you add them here, they appear in both lists.
				_var_and_split_tables.push_back (target);
			}
		}
	}

}
