package ibex4.logical;

import ibex4.destinations.DestinationManager_PDF;
import ibex4.fonts.FontFactory;

/**
 * The document that FODocument holds: XSL-FO formatted to PDF, with its own font factory and the
 * PDF destination.
 */
public class FODocumentImpl_PDF extends FODocument_Implementation
{
	public FODocumentImpl_PDF()
	{
		super(new FontFactory(), new DestinationManager_PDF());
	}
}
