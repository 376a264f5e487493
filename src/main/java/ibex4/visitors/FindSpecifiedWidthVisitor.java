/*
 * Walks block-level nodes, including inline content but not formatted elements, and keeps the
 * largest width any of them specifies. A node adds its minimum and optimum
 * inline-progression-dimension when they are not auto. A table also adds the sum of its columns'
 * values for property 199. getMinWidth reads the result after the traversal.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.properties.generated.InlineProgressionDimensionProperty;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class FindSpecifiedWidthVisitor extends VisitorWithStack  
{
	private RenderingContext _rc;
	/**
	 * Running maximum of getMps values. It starts at 0 and stays 0 if nothing specifies a width.
	 */
	private int _min_width;

	public FindSpecifiedWidthVisitor (RenderingContext rc)
	{
		_rc = rc;
	}

	public boolean getVisitFormattedElements ()
	{
		return false;
	}
	
	public boolean getVisitInlineContent ()
	{
		return true;
	}

	public int getMinWidth ()
	{
		return _min_width;
	}

	public void visit (ObjectWithAttributes target)
	{
		if (target == null)
		{
			return;
		}

		if (target instanceof BlockLevelNode)
		{
			// 101: inline-progression-dimension
			if (target.getHasProperty ((short) 101))
			{
				InlineProgressionDimensionProperty ipd = (InlineProgressionDimensionProperty) target.get ((short) 101);

				// 285: minimum, 287: optimum
				Property min_prop = ipd.get ((short) 285);
				Property opt_prop = ipd.get ((short) 287);

				if (min_prop.getIsAuto (target))
				{
				}
				else
				{
					int m = min_prop.getMps (target);
					// Minimum and optimum both go into the maximum. A node with minimum 10000 and
					// optimum 20000 raises the result to at least 20000.
					_min_width = Math.max (m, _min_width);
				}

				if (opt_prop.getIsAuto (target))
				{
				}
				else
				{
					int opt = opt_prop.getMps (target);
					_min_width = Math.max (opt, _min_width);
				}
			}

			if (target instanceof FOTable)
			{
				FOTable table = (FOTable) target;

				GenericList cols = table.getColumns ();

				if ( ! GenericList.empty (cols))
				{
					// Columns without property 199 add nothing. Columns of 30000 and 40000 plus
					// one unset column sum to 70000, which then competes in the maximum.
					int sum = 0;

					Iterator colitr = cols.iterator ();
					while	(colitr.hasNext ())
					{
						FOTableColumn col = (FOTableColumn) colitr.next ();

						if (col.getHasProperty ((short) 199))
						{
							Property mn_width = col.get ((short) 199);
							sum += mn_width.getMps (target);
						}
					}
					_min_width = Math.max (_min_width, sum);
				}
			}			
		}
	}
}
