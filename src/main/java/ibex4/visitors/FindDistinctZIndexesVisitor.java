/*
 * Records each distinct z-index among visited objects, inline content included, in a sorted list
 * supplied by the caller. The list is keyed by the value itself, and auto is recorded as 0.
 */
package ibex4.visitors;

import ibex4.collections.IbexSortedList;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.generated.ZIndexProperty;
import ibex4.renderer.RenderingContext;

public class FindDistinctZIndexesVisitor extends VisitorWithStack
{
	private RenderingContext _rc;
	private IbexSortedList _values;

	public FindDistinctZIndexesVisitor (RenderingContext rc, IbexSortedList values)
	{
		_rc = rc;
		_values = values;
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
		// 224: z-index
		ZIndexProperty zip = (ZIndexProperty) target.get ((short) 224);

		int z_index = 0;

		// Because auto maps to 0, auto and an explicit 0 share one entry.
		if (zip.getSpecifiedEquals ("auto"))
		{
			z_index = 0;
		}
		else
		{
			z_index = zip.getInteger (target);
		}

		// The sorted list acts as a set. Two objects with z-index 5 leave a single key 5.
		if (_values.containsKey (z_index))
		{
			
		}
		else
		{
			_values.add (z_index, z_index);
		}
	}
}
