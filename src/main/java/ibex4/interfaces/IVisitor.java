/*
 * Visitor over ObjectWithAttributes nodes that tracks nesting with push and pop, and reports
 * through flags when it has finished and what it visits.
 */
package ibex4.interfaces;

import ibex4.logical.ObjectWithAttributes;

public interface IVisitor
{
	void visit(ObjectWithAttributes oat);

	void push(ObjectWithAttributes oat);
	void pop();

	boolean getFinished();
	boolean getVisitFormattedElements();
	boolean getVisitInlineContent();
	boolean getIsaBreakFindingVisitor();

}
