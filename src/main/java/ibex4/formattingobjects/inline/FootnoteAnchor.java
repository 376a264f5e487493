/*
 * A zero-width inline that exposes the footnote number of the FOInlineFootnoteAnchor it was
 * created for and writes no PDF output itself.
 */
package ibex4.formattingobjects.inline;

import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.NoWriter;
import ibex4.renderer.RenderingContext;

public class FootnoteAnchor extends InlineLevelNode implements IPDFWritable {

	FOInlineFootnoteAnchor m_owner;

	public FootnoteAnchor(RenderingContext rc, FOInline owner)
	{
		super(rc);
		
		// An owner of any other FOInline type leaves the link null, and getFootnoteNumber then
		// returns 0.
		if (owner instanceof FOInlineFootnoteAnchor)
		{
				m_owner = (FOInlineFootnoteAnchor)owner;
		}
	}

	public void accept(IVisitor visitor)
	{
		// Visited between push and pop, so the visitor holds it as current context during its own
		// visit.
		visitor.push(this);
		visitor.visit(this);
		visitor.pop();
	}

	public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) 
	{
		allocation_ipd  = 0;
	}

	public int getFootnoteNumber()
	{
		if (m_owner == null)
			return 0;

		return m_owner.getFootnoteNumber();
	}

	@Override public IPDFWriter getWriter() {
		return new NoWriter();
	}


}
