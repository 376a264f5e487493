package ibex4.visitors;

import ibex4.interfaces.SupportsOverflowReporting;
import ibex4.logical.ObjectWithAttributes;

/**
 * Asks every laid-out area that can report an overflow to check itself.
 */
public class OverflowReportingVisitor extends VisitorWithStack
{
	public void visit(ObjectWithAttributes target)
	{
		if (target instanceof SupportsOverflowReporting)
		{
			((SupportsOverflowReporting) target).checkOverflowAndReport();
		}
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
