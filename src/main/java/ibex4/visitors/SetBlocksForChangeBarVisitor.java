package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.ChangeBarGeneration;
import ibex4.renderer.RenderingContext;

/**
 * Gives each change bar the laid-out objects made while it was open, and lists the bars that
 * appear on the page.
 */
public class SetBlocksForChangeBarVisitor extends VisitorWithStack
{
	private RenderingContext _rc;
	private GenericList _change_bars_appearing_on_page;

	public SetBlocksForChangeBarVisitor(RenderingContext rc, GenericList change_bars_appearing_on_page)
	{
		_rc = rc;
		_change_bars_appearing_on_page = change_bars_appearing_on_page;
	}

	public void visit(ObjectWithAttributes target)
	{
		int generation = target.getChangeBarPrevailingGeneration();
		if (generation == ChangeBarGeneration.NO_CHANGE_BARS)
			return;
		ChangeBarGeneration bars = _rc.getChangeBarGeneration(generation);
		if (bars != null)
			bars.addTargetToAllBars(target, _change_bars_appearing_on_page);
	}

	public boolean getVisitFormattedElements()
	{
		return true;
	}

	public boolean getVisitInlineContent()
	{
		return true;
	}
}
