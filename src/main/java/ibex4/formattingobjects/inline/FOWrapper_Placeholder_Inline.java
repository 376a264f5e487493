/*
 * A zero-width inline written to PDF by its own placeholder writer and visited without push or
 * pop.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.writers.PDFWrapperPlaceholderInlineWriter;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitor;
import ibex4.renderer.RenderingContext;

public class FOWrapper_Placeholder_Inline extends InlineLevelNode implements IPDFWritable {

		public FOWrapper_Placeholder_Inline(RenderingContext rc) {
			super(rc);
		}

		public boolean getRenderEvenIfEmpty() {
			// Either of these two properties forces rendering even with no content; otherwise the
			// base class decides.
			if ( getHasProperty((short) 217)
			||   getHasProperty((short) 226))
				return true;

			return super.getRenderEvenIfEmpty();
		}
		
		public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) 
		{
			allocation_ipd = 0;
			content_inline_progression_dimension = 0;
		}

		public int recalculateWidth() 
		{
			// The width is reset to zero on every recalculation, so the placeholder never takes
			// space on the line.
			allocation_ipd = 0;
			
			return allocation_ipd;
		}
		
		public void accept(IVisitor visitor) {
			visitor.visit(this);
		}

		@Override public IPDFWriter getWriter() {
			return new PDFWrapperPlaceholderInlineWriter();
		}
	}
