/*
 * Marks where an inline resumes after a line break. It takes its width from the start padding plus
 * the start border when that border is retained.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.writers.WriterFactory;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

public class InlineContinuationMarker extends InlineStartOrContinueMarker implements IPDFWritable {
	
	public InlineContinuationMarker(RenderingContext rc, FOInline owner) {
		super(rc,owner);
	}
	
	public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) 
	{
		// For example, padding 400 with a retained border of 100 gives 500. Content width is set
		// equal to the allocation because the marker holds no text.
		allocation_ipd  = padding_left;
		if (_retain_start_border)
			allocation_ipd  += getBorderStartWidth();
		
		content_inline_progression_dimension = allocation_ipd;
	}

	@Override public IPDFWriter getWriter() {
		return WriterFactory.continuationStartMarkerWriter;
	}

}
