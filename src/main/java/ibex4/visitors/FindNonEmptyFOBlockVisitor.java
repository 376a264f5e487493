/*
 * Appends to the caller's list, in visit order, every FOBlock that holds at least one formatted
 * line or block. Blocks with a count of zero and all other objects are ignored, and inline content
 * is not visited.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FOBlock;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class FindNonEmptyFOBlockVisitor extends VisitorWithStack
{
	private RenderingContext _rc;
	private GenericList _all_blocks;

	public FindNonEmptyFOBlockVisitor
		(
		RenderingContext rc,
		GenericList all_blocks
		)
	{
		_rc = rc;
		_all_blocks = all_blocks;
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
		if (target instanceof FOBlock)
		{
			FOBlock block = (FOBlock) target;
			if (block.getFormattedLinesAndBlocksCount () > 0)
			{
				_all_blocks.push_back (target);
			}
		}
	}
}
