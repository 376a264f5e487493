/*
 * Specializes DestinationManager for PDF output by supplying a suitably built rendering context
 * and a Destination_PDF writer bound to that context.
 */
package ibex4.destinations;

import ibex4.destinations.pdf.Destination_PDF;
import ibex4.destinations.pdf.ObjectNumberer;
import ibex4.logical.DocumentBase;
import ibex4.renderer.Assembler;
import ibex4.renderer.RenderingContext;

public class DestinationManager_PDF extends DestinationManager {

	
	@Override
	public RenderingContext createAppropriateRenderingContext(DocumentBase document)
	{
		// Gives each new context its own ObjectNumberer and Assembler, plus the document and its
		// font factory; the other two constructor arguments are passed as null.
		return new RenderingContext (new ObjectNumberer(), document, null, null, new Assembler(), document.getFontFactory());
	}

	@Override
	public Destination getDestination(RenderingContext rc)
	{
		return new Destination_PDF(rc);
	}

	
}
