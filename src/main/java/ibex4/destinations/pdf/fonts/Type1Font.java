/*
 * Writes the dictionary of a Type 1 font. Built-in fonts, and logical fonts that are not
 * LogicalType1FontBase, get only Type, Subtype, BaseFont and, unless symbolic, the encoding. A
 * Type 1 font loaded from a file also gets Widths, a descriptor built from its metrics and a
 * FontFile stream holding the whole program, and render() returns those objects after the font
 * dictionary.
 */
package ibex4.destinations.pdf.fonts;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.PDFDictionaryWithStream;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.fonts.LogicalType1FontBase;
import ibex4.fonts.Type1FileInMemory;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.renderer.RenderingContext;

/**
 * A Type 1 font. The 14 standard fonts are named only (BaseFont), since every reader has them; a
 * Type 1 font read from a file is embedded whole, with its widths and descriptor. Text uses
 * WinAnsiEncoding, except in the symbolic fonts, which keep their own encoding.
 */
public class Type1Font extends PDFFont {
	private FontDescriptor _descriptor;
	private PDFDictionaryWithStream _fontFile;

	public Type1Font(RenderingContext rc, ILogicalFontRO logical) {
		super(rc, logical);
	}

	/**
	 * Type 1 fonts are always written whole, so there is nothing to prepare.
	 */
	public void nosubset() {
	}

	private Type1FileInMemory getSource() {
		// Built-in fonts have no source, so render() leaves out widths and descriptor for them.
		if (_logical instanceof LogicalType1FontBase && !_logical.isBuiltIn()) {
			return ((LogicalType1FontBase) _logical).getSourceFont();
		}
		return null;
	}

	public GenericList render(RenderingContext rc) {
		setNumberIfZero(rc);
		addEntry(Names.TYPE, Names.FONT);
		addEntry(Names.SUBTYPE, Names.TYPE1);
		addEntry(Names.NAME_BASEFONT, new Name(toPostScriptName(_logical.getBaseFont())));
		if (!_logical.getIsSymbol()) {
			addEntry(Names.ENCODING, Names.WINANSIENCODING);
		}
		Type1FileInMemory source = getSource();
		if (source != null) {
			addWidths(source);
			_descriptor = new FontDescriptor();
			_descriptor.setNumberIfZero(rc);
			_descriptor.setFontName(new Name(toPostScriptName(_logical.getBaseFont())));
			_descriptor.setAscent(source.getAscender());
			_descriptor.setDescent(source.getDescender());
			_descriptor.setCapHeight(source.getCapHeight());
			_descriptor.setItalicAngle(source.getItalicAngle());
			// The box runs from 0 to the widest glyph across, and from descender to ascender in
			// height.
			_descriptor.setBBox(new int[] { 0, source.getDescender(), source.getMaxWidth(), source.getAscender() });
			// PDF flag 32 is nonsymbolic and 4 symbolic; 64 is added for a nonzero italic angle.
			// For example, an italic Adobe-Roman font gets 96.
			int flags = source.getIsAdobeRoman() ? 32 : 4;
			if (source.getItalicAngle() != 0) flags |= 64;
			_descriptor.setFlags(flags);
			_descriptor.setStemV(0);
			// The stream gets its number at once, since the descriptor's IndirectReference to it
			// is made just below.
			_fontFile = new PDFDictionaryWithStream(rc.getNext());
			// Length1, Length2 and Length3 give the sizes of the program's three parts, as the
			// FontFile stream of a Type 1 font needs.
			_fontFile.addEntry(Names.LENGTH1, new PrimitiveInteger(source.getLength1()));
			_fontFile.addEntry(Names.LENGTH2, new PrimitiveInteger(source.getLength2()));
			_fontFile.addEntry(Names.LENGTH3, new PrimitiveInteger(source.getLength3()));
			_fontFile.append(source.getFontData());
			_descriptor.setFontFile(_fontFile);
			addEntry(Names.FONTDESCRIPTOR, new IndirectReference(_descriptor));
		}
		GenericList list = getRenderedObjects(rc);
		// _descriptor stays null when there is no source, so only the font dictionary is returned.
		if (_descriptor != null) {
			list.add_range(_descriptor.getRenderedObjects(rc));
			list.add_range(_fontFile.getRenderedObjects(rc));
			_fontFile.freeSpace();
		}
		return list;
	}

	private void addWidths(Type1FileInMemory source) {
		int first = source.getFirstChar();
		int last = source.getLastChar();
		int[] extents = source.getWidths();
		if (extents == null || last < first) return;
		int[] widths = new int[last - first + 1];
		for (int code = first; code <= last; code++) {
			// When the width table has exactly one entry per code it is indexed from first;
			// otherwise it is indexed by the code itself. For example, with first 32, last 255 and
			// 256 widths, code 32 takes extents[32].
			int index = (extents.length == widths.length) ? code - first : code;
			// A code outside the table takes the width of the missing-glyph character.
			widths[code - first] = (index >= 0 && index < extents.length) ? extents[index] : source.getWidthOfNoDefCharacter();
		}
		addEntry(Names.FIRSTCHAR, new PrimitiveInteger(first));
		addEntry(Names.LASTCHAR, new PrimitiveInteger(last));
		addEntry(Names.WIDTHS, new PrimitiveArrayOfInts(widths));
	}
}
