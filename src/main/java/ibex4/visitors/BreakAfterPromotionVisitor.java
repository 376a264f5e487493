/*
 * Moves a break-after property from an object to its parent as the traversal leaves the object.
 * visit does nothing. All the work happens in pop, before the object leaves the stack.
 */
package ibex4.visitors;

import ibex4.logical.ObjectWithAttributes;

public class BreakAfterPromotionVisitor extends VisitorWithStack
{
	public BreakAfterPromotionVisitor ()
	{
	}

	public boolean getVisitFormattedElements ()
	{
		return false;
	}

	public boolean getVisitInlineContent ()
	{
		return false;
	}

	public void visit (ObjectWithAttributes area)
	{
	}
	
	public boolean getIsaBreakFindingVisitor ()
	{
		return true;
	}

	/**
	 * Promote any break-after to the parent where the parent allows it.
	 */
	public void pop ()
	{
		// pop runs while the object being left is still on top, which is why peek yields it.
		ObjectWithAttributes top = this.peek ();

		// 132: break-after
		if (top.getHasProperty ((short) 132))
		{
			String specified = top.get ((short) 132).getSpecifiedWithUnits ();

			ObjectWithAttributes prnt = top.getParent ();

			// The value moves only if the parent exists, is completely loaded and accepts it. The
			// child's copy is cleared so the break is not applied twice.
			if (prnt != null
				&&
				prnt.getCompletelyLoaded ()	
				&& 
				prnt.getShouldBreakAfterOnThisObjectBePromoted (top))
			{
				top.setPropertyToNull ((short) 132);
				prnt.setProperty ((short) 132, specified);
			}
		}

		super.pop ();
	}
}
