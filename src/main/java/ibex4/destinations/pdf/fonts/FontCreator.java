package ibex4.destinations.pdf.fonts;

import ibex4.fonts.LogicalCompositeFont;
import ibex4.renderer.RenderingContext;

/**
 * Makes the PDF font for a TrueType logical font.
 */
public abstract class FontCreator {

	public abstract PDFFont create(RenderingContext rc, LogicalCompositeFont logical);
}
