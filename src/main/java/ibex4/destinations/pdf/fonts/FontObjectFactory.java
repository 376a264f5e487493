package ibex4.destinations.pdf.fonts;

import ibex4.fonts.LogicalCompositeFont;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.interfaces.IPhysicalFont;
import ibex4.renderer.RenderingContext;

/**
 * Picks the PDF font for a logical font: a TrueType font becomes an embedded composite font, or
 * a plain TrueType reference when TrueType fonts are not to be embedded; the standard fonts and
 * Type 1 fonts become Type 1 fonts.
 */
public class FontObjectFactory {

	private FontObjectFactory() {
	}

	public static IPhysicalFont create(RenderingContext rc, ILogicalFontRO font) {
		if (font == null) return null;
		if (font instanceof LogicalCompositeFont) {
			LogicalCompositeFont composite = (LogicalCompositeFont) font;
			if (rc.Settings == null || rc.Settings.EmbedTrueTypeFonts) {
				return new CompositeFont(rc, composite);
			}
			return new TrueTypeNonEmbeddedFontCreator().create(rc, composite);
		}
		return new Type1Font(rc, font);
	}
}
