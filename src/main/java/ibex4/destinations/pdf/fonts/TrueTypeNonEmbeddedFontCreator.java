/*
 * Builds the PDF font object for a TrueType font that is referenced but not embedded. It takes the
 * font file and glyph metrics from the logical composite font and its CID descendant, then fills
 * the font descriptor from the font's hhea, PCLT, head and post tables. Each metric goes through
 * convertToPDFUnits before it is stored. The descriptor flags are built by OR-ing bits from the
 * post and PCLT tables, and from whether the glyphs fit the Adobe roman set.
 */
package ibex4.destinations.pdf.fonts;

import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.fonts.LogicalCIDFontType2;
import ibex4.fonts.LogicalCompositeFont;
import ibex4.fonts.TTFileInMemory;
import ibex4.fonts.truetype.tables.HeadTable;
import ibex4.fonts.truetype.tables.HorizontalHeaderTable;
import ibex4.fonts.truetype.tables.PCLTTable;
import ibex4.fonts.truetype.tables.PostTable;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;

public class TrueTypeNonEmbeddedFontCreator extends FontCreator {
    public PDFFont create(RenderingContext rc, LogicalCompositeFont logical) {
        TrueTypeFontNonEmbedded font = new TrueTypeFontNonEmbedded(rc, logical);
        font.addEntry(Names.NAME, new Name(logical.getUniqueName()));

        TTFileInMemory ttfInMemory = logical.getSource();

        font.setTTFFile(ttfInMemory);
        LogicalCIDFontType2 logicalCID = logical.getDescendant();
        font.setGlyphMetrics(logicalCID.getGlyphMetrics());

        // fall back to a time-based name when the font has none
        String fname = ttfInMemory.getNameTable().fontName;
        if (fname == null)
            fname = Convert.toString(System.currentTimeMillis());
        // The same fname is used for the base font and, below, for the descriptor's FontName, so
        // the two always match, including when the time-based fallback was used.
        font.setBaseFont(rc, fname);
        Name fontName = new Name(fname);

        // generate font descriptor and other stuff
        FontDescriptor descriptor = font.getDescriptor();

        HorizontalHeaderTable hhea = ttfInMemory.getHorizontalHeaderTable();

        descriptor.setAscent(ttfInMemory.convertToPDFUnits(hhea.ascender));
        descriptor.setDescent(ttfInMemory.convertToPDFUnits(hhea.descender));

        descriptor.setFontName(fontName);

        PCLTTable pclt = ttfInMemory.getPCLT();
        if (pclt != null) {
            descriptor.setCapHeight(ttfInMemory.convertToPDFUnits(pclt.capHeight));
        } else {
            descriptor.setCapHeight(715); // default cap height without a PCLT table
        }
        HeadTable head = ttfInMemory.getHeadTable();
        // The box is stored in the order xMin, yMin, xMax, yMax, each taken from the head table
        // and scaled to PDF units.
        int[] bbox = new int[4];
        bbox[0] = ttfInMemory.convertToPDFUnits(head.xMin);
        bbox[1] = ttfInMemory.convertToPDFUnits(head.yMin);

        bbox[2] = ttfInMemory.convertToPDFUnits(head.xMax);
        bbox[3] = ttfInMemory.convertToPDFUnits(head.yMax);

        descriptor.setBBox(bbox);

        PostTable post = ttfInMemory.getPostTable();
        descriptor.setItalicAngle((float) post.italicAngle);

        // These are the PDF font descriptor flag bits: 1 fixed pitch, 2 serif, 4 symbolic, 32
        // nonsymbolic, 64 italic. For example, an Adobe roman font that is fixed pitch with a
        // nonzero italic angle gets 32|1|64 = 97.
        int Flags = 0;

        // Exactly one of the symbolic (4) and nonsymbolic (32) bits is set, never both.
        if (!ttfInMemory.getIsAdobeRoman()) {
            // fonts containing glyphs outside of the common adobe roman
            // collection must have the symbolic bit set
            Flags |= 4;
        } else {
            // non-symbolic
            Flags |= 32;
        }

        if (post.isFixedPitch()) {
            Flags |= 1;
        }
        // Any nonzero italic angle sets the italic bit, whichever way it slants.
        if (post.italicAngle != 0) {
            Flags |= 64;
        }

        // The serif bit can only come from the PCLT table, so a font without one is never flagged
        // as serif.
        if (pclt != null) {
            if (pclt.hasSerifs()) {
                Flags |= 2;
            }
        }

        descriptor.setFlags(Flags);

        descriptor.setStemV(0); // stem width is not estimated

        return font;
    }
}
