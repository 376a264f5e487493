/*
 * Appends to the caller's list each block-level node whose span property is set to a number above
 * one. Auto and none values are skipped. Formatted elements are visited, inline content is not.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.generated.SpanProperty;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IntHelper;

public class FindBlockLevelBlocksWithSpanMoreThanOneVisitor extends VisitorWithStack
{
	private RenderingContext _rc;
	private GenericList _blocks;

	public FindBlockLevelBlocksWithSpanMoreThanOneVisitor
		(
		RenderingContext rc,
		GenericList blocks
		)
	{
		_rc = rc;
		_blocks = blocks;
	}
	public boolean getVisitFormattedElements ()
	{
		return true;
	}
	public boolean getVisitInlineContent ()
	{
		return false;
	}
	public void visit (ObjectWithAttributes target)
	{
		if (target instanceof BlockLevelNode)
		{
			// 142: span
			if (target.getHasProperty ((short) 142))
			{
				SpanProperty spa = (SpanProperty)target.get ((short) 142);
				if (spa.getIsAuto (target))
				{
				}
				else if (spa.getIsNone ())
				{
				}
				else
				{
					// The specified text is parsed as an integer. A span of "3" gives 3 and
					// appends the node, while "1" gives 1 and is ignored.
					int span = IntHelper.intFromString (spa.getSpecifiedWithUnits ());

					if (span > 1)
					{
						// No duplicate check is made before appending.
						_blocks.push_back (target);
					}
				}
			}
		}
	}
}
