package ibex4.interfaces;

import ibex4.destinations.pdf.TextState;
import ibex4.renderer.RenderingContext;

/**
 * A page content object whose output depends on the current graphics and text state of the page.
 */
public interface IWriteable_NeedsPageState
{
	void writeAsPDF(RenderingContext rc, TextState pts);
}
