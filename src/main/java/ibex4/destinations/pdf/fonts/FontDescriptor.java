package ibex4.destinations.pdf.fonts;

import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.PDFDictionary;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveFloat;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;

/**
 * The font descriptor of a font (Type /FontDescriptor): its metrics, flags and, for an embedded
 * font, the stream holding the font program.
 */
public class FontDescriptor extends PDFDictionary {

	public FontDescriptor() {
		super(0);
		addEntry(Names.TYPE, Names.FONTDESCRIPTOR);
	}

	public void setFontName(Name name) {
		addEntry(Names.FONTNAME, name);
	}

	public void setAscent(int ascent) {
		addEntry(new Name("Ascent"), new PrimitiveInteger(ascent));
	}

	public void setDescent(int descent) {
		addEntry(Names.DESCENT, new PrimitiveInteger(descent));
	}

	public void setCapHeight(int capHeight) {
		addEntry(Names.CAPHEIGHT, new PrimitiveInteger(capHeight));
	}

	/**
	 * xMin, yMin, xMax, yMax in glyph space.
	 */
	public void setBBox(int[] bbox) {
		addEntry(Names.NAME_FONTBBOX, new PrimitiveArrayOfInts(bbox));
	}

	public void setItalicAngle(float angle) {
		addEntry(Names.NAME_ITALICANGLE, new PrimitiveFloat(angle));
	}

	public void setFlags(int flags) {
		addEntry(Names.FLAGS, new PrimitiveInteger(flags));
	}

	public void setStemV(int stemV) {
		addEntry(Names.NAME_STEMV, new PrimitiveInteger(stemV));
	}

	/**
	 * An embedded Type 1 font program.
	 */
	public void setFontFile(PDFObject file) {
		addEntry(Names.FONTFILE, new IndirectReference(file));
	}

	/**
	 * An embedded TrueType font program.
	 */
	public void setFontFile2(PDFObject file) {
		addEntry(Names.FONTFILE2, new IndirectReference(file));
	}
}
