/*
 * A zero-width inline that draws nothing. It gives an empty AutoData and a fresh NoWriter on each
 * getWriter call, and a visitor sees it as a leaf.
 */
package ibex4.formattingobjects.inline;

import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.NoWriter;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;

public class LineCreationTrigger extends InlineLevelNode implements IPDFWritable {
	public LineCreationTrigger(RenderingContext rc) {
		super(rc);
	}

	public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth) {
		AutoData result = new AutoData();
		return result;
	}

	public IPDFWriter getWriter() { return new NoWriter(); }
	public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) {
		allocation_ipd = 0;
	}

	/**
	 * Visits the node between a push and a pop without descending, since it has no children.
	 */
	public void accept(IVisitor visitor) {
		visitor.push(this);
		visitor.visit(this);
		visitor.pop();
	}
}
