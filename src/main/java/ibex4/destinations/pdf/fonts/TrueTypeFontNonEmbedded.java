/*
 * Writes a TrueType font dictionary that names the font without embedding it, together with its
 * font descriptor. The WinAnsi widths come from the glyph metrics and the TrueType file, which are
 * set after the font is made and are read only in render(), so both must be set before rendering
 * or every width is 0.
 */
package ibex4.destinations.pdf.fonts;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.fonts.GlyphMetric;
import ibex4.fonts.LogicalCompositeFont;
import ibex4.fonts.TTFileInMemory;
import ibex4.fonts.WinAnsiEncoding;
import ibex4.renderer.RenderingContext;

/**
 * A TrueType font named but not embedded (Subtype /TrueType): the reader must have it. Text uses
 * WinAnsiEncoding, with the widths of codes 32 to 255 taken from the font's glyphs.
 */
public class TrueTypeFontNonEmbedded extends PDFFont {
	private static final int FIRST_CHAR = 32;
	private static final int LAST_CHAR = 255;

	private LogicalCompositeFont _composite;
	private TTFileInMemory _ttf;
	private GlyphMetric[] _metrics;
	private FontDescriptor _descriptor = new FontDescriptor();

	public TrueTypeFontNonEmbedded(RenderingContext rc, LogicalCompositeFont logical) {
		super(rc, logical);
		_composite = logical;
		addEntry(Names.TYPE, Names.FONT);
		addEntry(Names.SUBTYPE, Names.TRUETYPE);
		addEntry(Names.ENCODING, Names.WINANSIENCODING);
	}

	public void setTTFFile(TTFileInMemory ttf) {
		_ttf = ttf;
	}

	public void setGlyphMetrics(GlyphMetric[] metrics) {
		_metrics = metrics;
	}

	public void setBaseFont(RenderingContext rc, String name) {
		addEntry(Names.NAME_BASEFONT, new Name(toPostScriptName(name)));
	}

	public FontDescriptor getDescriptor() {
		return _descriptor;
	}

	public GenericList render(RenderingContext rc) {
		// Both objects are numbered before the IndirectReference to the descriptor is made.
		setNumberIfZero(rc);
		_descriptor.setNumberIfZero(rc);
		// One width for each code from 32 to 255, 224 in all, with code c at index c - 32.
		int[] widths = new int[LAST_CHAR - FIRST_CHAR + 1];
		for (int code = FIRST_CHAR; code <= LAST_CHAR; code++) {
			widths[code - FIRST_CHAR] = getWidth(WinAnsiEncoding.getUnicodeForAnsi(code));
		}
		addEntry(Names.FIRSTCHAR, new PrimitiveInteger(FIRST_CHAR));
		addEntry(Names.LASTCHAR, new PrimitiveInteger(LAST_CHAR));
		addEntry(Names.WIDTHS, new PrimitiveArrayOfInts(widths));
		addEntry(Names.FONTDESCRIPTOR, new IndirectReference(_descriptor));
		GenericList list = getRenderedObjects(rc);
		list.add_range(_descriptor.getRenderedObjects(rc));
		return list;
	}

	/**
	 * The advance width in thousandths of an em, 0 when the font has no glyph for the code.
	 */
	private int getWidth(int unicode) {
		// Without metrics or a font file, or for code points that WinAnsi leaves unmapped (0 or
		// less), the width is 0.
		if (_metrics == null || _ttf == null || unicode <= 0) return 0;
		int glyph = _composite.getGlyphIndexFromCodePoint(unicode);
		// Glyph 0 also gives width 0, so a code the font cannot draw takes no space.
		if (glyph <= 0 || glyph >= _metrics.length || _metrics[glyph] == null) return 0;
		return _ttf.getHeadTable().convertTTFToPDF(_metrics[glyph].getWidth());
	}
}
