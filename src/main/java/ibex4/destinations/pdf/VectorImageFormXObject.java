package ibex4.destinations.pdf;

import ibex4.logical.UsedFontCollection;
import ibex4.renderer.RenderingContext;

/**
 * A form XObject holding the content stream made from a vector (SVG) image. The fonts its text
 * uses go into its own resources.
 */
public class VectorImageFormXObject extends FormXObject {
    private UsedFontCollection _usedFonts;

    public VectorImageFormXObject() {
        super(0);
    }

    public void setUsedFonts(UsedFontCollection fonts) {
        _usedFonts = fonts;
    }

    public void writeAsPDF(RenderingContext rc) {
        if (_usedFonts != null && !_usedFonts.isEmpty() && getResourcesDictionary() != null
                && !getResourcesDictionary().contains(Names.FONT)) {
            getResourcesDictionary().addEntry(Names.FONT, _usedFonts.makeDictionary(rc));
            _usedFonts.writeUnwrittenFontsToObjectList(rc);
        }
        super.writeAsPDF(rc);
    }
}
