/*
 * Turns a TrueType logical font into the PDF objects of an embedded composite font: the Type 0
 * dictionary (this object), its CIDFontType2 descendant, a font descriptor, a FontFile2 stream and
 * a ToUnicode CMap. translate() runs while text is laid out and records, in _used, each glyph
 * index together with the code point it stood for. subset() numbers the five objects and builds
 * the font program once from the glyphs recorded up to then. render() calls subset() itself and
 * then fills in the dictionaries, the widths and the CMap from _used. So every translate() call
 * has to come before the first subset() call, or its glyph keeps no outline in the embedded
 * program.
 */
package ibex4.destinations.pdf.fonts;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.collections.IbexSortedList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.ObjectNumberer;
import ibex4.destinations.pdf.PDFDictionary;
import ibex4.destinations.pdf.PDFDictionaryWithStream;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.PrimitiveString;
import ibex4.fonts.GlyphMetric;
import ibex4.fonts.LogicalCompositeFont;
import ibex4.fonts.TTFileInMemory;
import ibex4.fonts.truetype.tables.HeadTable;
import ibex4.fonts.truetype.tables.HorizontalHeaderTable;
import ibex4.fonts.truetype.tables.PCLTTable;
import ibex4.fonts.truetype.tables.PostTable;
import ibex4.fonts.truetype.tables.TableDirectoryEntry;
import ibex4.formattingobjects.inline.Letter;
import ibex4.interfaces.IUnicodeFont;
import ibex4.renderer.RenderingContext;
import ibex4.utils.CharUtils;
import ibex4.utils.helpers.ByteHelper;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * A TrueType font embedded as a composite font: a Type 0 font with Identity-H encoding over a
 * CIDFontType2 font whose CIDs are the glyph indexes (CIDToGIDMap /Identity), so text is written
 * as two-byte glyph indexes. A ToUnicode CMap maps the glyphs back to text. When the logical font
 * may be subset, the embedded program keeps only the outlines of the glyphs used (glyph indexes
 * stay as they are), and its name gets a six-letter subset tag.
 */
public class CompositeFont extends PDFFont implements IUnicodeFont {
	/**
	 * The tables a PDF reader may need from an embedded TrueType program.
	 */
	private static final String[] TABLES = { "OS/2", "cmap", "cvt ", "fpgm", "glyf", "head", "hhea", "hmtx", "loca",
			"maxp", "name", "post", "prep" };

	private LogicalCompositeFont _composite;
	/**
	 * Glyph index to the Unicode value it was used for (0 when unknown).
	 */
	private IbexSortedList _used = new IbexSortedList();
	private PDFDictionary _cidFont = new PDFDictionary();
	private FontDescriptor _descriptor = new FontDescriptor();
	private PDFDictionaryWithStream _fontFile = new PDFDictionaryWithStream(0);
	private PDFDictionaryWithStream _toUnicode = new PDFDictionaryWithStream(0);
	/**
	 * Set by the first subset() call, so the font program is built and appended to _fontFile only
	 * once, however many times subset() or render() run.
	 */
	private boolean _prepared;

	public CompositeFont(RenderingContext rc, LogicalCompositeFont logical) {
		super(rc, logical);
		_composite = logical;
	}

	/**
	 * The glyph drawn for a letter, remembered for the subset and the ToUnicode map.
	 */
	public int translate(Letter letter) {
		// The glyph comes from the font's cmap for the code point if there is one; failing that,
		// from the glyph index the letter already carries; failing both, glyph 0.
		int glyph = -1;
		if (letter.code_point != 0) {
			glyph = _composite.getGlyphIndexFromCodePoint(letter.code_point);
		}
		if (glyph < 0) {
			glyph = letter.glyphIndex;
		}
		if (glyph < 0) {
			glyph = 0;
		}
		Integer key = new Integer(glyph);
		Object known = _used.get(key);
		// The first nonzero code point seen for a glyph wins. For example, if glyph 5 is recorded
		// first with code point 0 and later with 0x41, it maps to 0x41; a later 0x42 does not
		// replace that.
		if (known == null || ((Integer) known).intValue() == 0) {
			_used.put(key, new Integer(letter.code_point));
		}
		return glyph;
	}

	/**
	 * Numbers the objects of the font and makes its font program, which holds only the glyphs
	 * used so far when the font may be subset.
	 */
	public void subset(ObjectNumberer onumberer) {
		// The numbers are assigned on every call, before the _prepared check, so the objects have
		// numbers even when the program has already been built.
		setNumberIfZero(onumberer);
		_cidFont.setNumberIfZero(onumberer);
		_descriptor.setNumberIfZero(onumberer);
		_fontFile.setNumberIfZero(onumberer);
		_toUnicode.setNumberIfZero(onumberer);
		if (_prepared) return;
		_prepared = true;
		TTFileInMemory ttf = _composite.getSource();
		byte[] program = null;
		try {
			program = buildFontProgram(ttf, _composite.getShouldSubset());
		} catch (RuntimeException e) {
			ibex4.logging.Logger.getLogger().severe("cannot embed font " + _composite.getBaseFont() + ": " + e.getMessage());
		}
		// With no program (no source file, a missing head, loca or glyf table, or an error), the
		// descriptor gets no FontFile2, and the font is named but not embedded.
		if (program != null) {
			_fontFile.addEntry(Names.LENGTH1, new PrimitiveInteger(program.length));
			_fontFile.append(program);
			_descriptor.setFontFile2(_fontFile);
		}
	}

	private String getFontName() {
		String name = toPostScriptName(_composite.getBaseFont());
		if (!_composite.getShouldSubset()) return name;
		// a tag of six capitals made from the name and the glyphs used
		long hash = name.hashCode() * 31L + _used.keySet().hashCode();
		ibex4.utils.StringBuilder tag = new ibex4.utils.StringBuilder();
		for (int i = 0; i < 6; i++) {
			// hash may be negative, and Math.abs keeps each remainder between 0 and 25. For
			// example, hash 27 gives 'B' (27 % 26 = 1), then hash 1 gives 'B', then 0 gives 'A'
			// four times: "BBAAAA".
			tag.append((char) ('A' + (int) (Math.abs(hash % 26))));
			hash /= 26;
		}
		return tag.toString() + "+" + name;
	}

	public GenericList render(RenderingContext rc) {
		// subset() has to come first so that every object has a number before an IndirectReference
		// to it is made.
		subset(rc.getObjectNumberer());
		TTFileInMemory ttf = _composite.getSource();
		Name fontName = new Name(getFontName());

		addEntry(Names.TYPE, Names.FONT);
		addEntry(Names.SUBTYPE, Names.TYPE0);
		addEntry(Names.NAME_BASEFONT, fontName);
		addEntry(Names.ENCODING, Names.IDENTITYH);
		PrimitiveArrayExpandable descendants = new PrimitiveArrayExpandable();
		descendants.add(new IndirectReference(_cidFont));
		addEntry(Names.DESCENDANTFONTS, descendants);
		addEntry(Names.TOUNICODE, new IndirectReference(_toUnicode));

		_cidFont.addEntry(Names.TYPE, Names.FONT);
		_cidFont.addEntry(Names.SUBTYPE, Names.CIDFONTTYPE2);
		_cidFont.addEntry(Names.NAME_BASEFONT, fontName);
		PrimitiveDictionary info = new PrimitiveDictionary();
		info.addEntry(Names.REGISTRY, new PrimitiveString(_cidFont, "Adobe"));
		info.addEntry(Names.ORDERING, new PrimitiveString(_cidFont, "Identity"));
		info.addEntry(Names.SUPPLEMENT, new PrimitiveInteger(0));
		_cidFont.addEntry(Names.CIDSYSTEMINFO, info);
		_cidFont.addEntry(Names.FONTDESCRIPTOR, new IndirectReference(_descriptor));
		_cidFont.addEntry(Names.CIDTOGIDMAP, Names.IDENTITY);
		// Glyphs that are not listed in W take this default width of 1000, a full em.
		_cidFont.addEntry(Names.DW, new PrimitiveInteger(1000));
		_cidFont.addEntry(Names.W, makeWidths(ttf));

		fillDescriptor(ttf, fontName);
		// The CMap is made here, so it covers every glyph recorded up to rendering.
		_toUnicode.append(ByteHelper.getBytes(makeToUnicode()));

		GenericList list = getRenderedObjects(rc);
		list.add_range(_cidFont.getRenderedObjects(rc));
		list.add_range(_descriptor.getRenderedObjects(rc));
		list.add_range(_fontFile.getRenderedObjects(rc));
		list.add_range(_toUnicode.getRenderedObjects(rc));
		// Called only after the list has been made from _fontFile.
		_fontFile.freeSpace();
		return list;
	}

	/**
	 * [g [w] ...] for every glyph used, in thousandths of an em.
	 */
	private PrimitiveArrayExpandable makeWidths(TTFileInMemory ttf) {
		PrimitiveArrayExpandable widths = new PrimitiveArrayExpandable();
		// Metrics are taken from the descendant font first and from the TrueType file second; with
		// neither, W stays empty and every glyph takes DW.
		GlyphMetric[] metrics = _composite.getDescendant() == null ? null : _composite.getDescendant().getGlyphMetrics();
		if (metrics == null && ttf != null) metrics = ttf.getMetrics();
		Iterator glyphitr = _used.keySet().iterator();
		while (glyphitr.hasNext()) {
			int glyph = ((Integer) glyphitr.next()).intValue();
			// A glyph with no metric is left out of W, so DW applies to it.
			if (metrics == null || glyph < 0 || glyph >= metrics.length || metrics[glyph] == null) continue;
			// Metrics from the file are in font units and are converted through the head table;
			// without a file they are used as they are.
			int width = ttf == null ? metrics[glyph].getWidth() : ttf.getHeadTable().convertTTFToPDF(metrics[glyph].getWidth());
			PrimitiveArrayExpandable w = new PrimitiveArrayExpandable();
			w.add(new PrimitiveInteger(width));
			widths.add(new PrimitiveInteger(glyph));
			widths.add(w);
		}
		return widths;
	}

	private void fillDescriptor(TTFileInMemory ttf, Name fontName) {
		_descriptor.setFontName(fontName);
		// symbolic: the glyphs are chosen by index, not through a standard encoding
		int flags = 4;
		if (ttf == null) {
			_descriptor.setFlags(flags);
			return;
		}
		HorizontalHeaderTable hhea = ttf.getHorizontalHeaderTable();
		_descriptor.setAscent(ttf.convertToPDFUnits(hhea.ascender));
		_descriptor.setDescent(ttf.convertToPDFUnits(hhea.descender));
		PCLTTable pclt = ttf.getPCLT();
		// When the font has no PCLT table, 715 is used as the cap height.
		_descriptor.setCapHeight(pclt != null ? ttf.convertToPDFUnits(pclt.capHeight) : 715);
		HeadTable head = ttf.getHeadTable();
		_descriptor.setBBox(new int[] { ttf.convertToPDFUnits(head.xMin), ttf.convertToPDFUnits(head.yMin),
				ttf.convertToPDFUnits(head.xMax), ttf.convertToPDFUnits(head.yMax) });
		PostTable post = ttf.getPostTable();
		if (post != null) {
			_descriptor.setItalicAngle((float) post.italicAngle);
			if (post.isFixedPitch()) flags |= 1;
			if (post.italicAngle != 0) flags |= 64;
		}
		// For example, a fixed-pitch italic font with serifs gets 4 | 1 | 64 | 2 = 71.
		if (pclt != null && pclt.hasSerifs()) flags |= 2;
		_descriptor.setFlags(flags);
		_descriptor.setStemV(0);
	}

	/**
	 * The ToUnicode CMap: each used glyph to the UTF-16 of the text it was used for.
	 */
	private String makeToUnicode() {
		GenericList lines = new GenericList();
		Iterator glyphitr = _used.keySet().iterator();
		while (glyphitr.hasNext()) {
			Integer glyph = (Integer) glyphitr.next();
			int unicode = ((Integer) _used.get(glyph)).intValue();
			// Glyphs recorded with no code point (0), or with a value above the Unicode range, get
			// no ToUnicode entry.
			if (unicode <= 0 || unicode > 0x10FFFF) continue;
			ibex4.utils.StringBuilder line = new ibex4.utils.StringBuilder("<");
			line.append(CharUtils.expandcharCode(glyph.intValue())).append("> <");
			// A code point above 0xFFFF becomes a surrogate pair, so its destination holds two
			// UTF-16 units.
			char[] chars = Character.toChars(unicode);
			for (int i = 0; i < chars.length; i++) {
				line.append(CharUtils.expandcharCode(chars[i]));
			}
			line.append(">\n");
			lines.push_back(line.toString());
		}
		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		buff.append("/CIDInit /ProcSet findresource begin\n12 dict begin\nbegincmap\n");
		buff.append("/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def\n");
		buff.append("/CMapName /Adobe-Identity-UCS def\n/CMapType 2 def\n");
		buff.append("1 begincodespacerange\n<0000> <FFFF>\nendcodespacerange\n");
		// A CMap allows at most 100 entries in one bfchar block, so the entries are split into
		// blocks. For example, 250 entries give blocks of 100, 100 and 50.
		for (int start = 0; start < lines.size(); start += 100) {
			int end = Math.min(lines.size(), start + 100);
			buff.append(end - start).append(" beginbfchar\n");
			for (int i = start; i < end; i++) {
				buff.append((String) lines.getAt(i));
			}
			buff.append("endbfchar\n");
		}
		buff.append("endcmap\nCMapName currentdict /CMap defineresource pop\nend\nend\n");
		return buff.toString();
	}

	// ---------------------------------------------------------------
	// the embedded font program

	private static int u16(byte[] d, int p) {
		// TrueType data is big-endian, so the high byte comes first; put16 and put32 write in the
		// same order.
		return ((d[p] & 0xff) << 8) | (d[p + 1] & 0xff);
	}

	private static long u32(byte[] d, int p) {
		return ((long) u16(d, p) << 16) | u16(d, p + 2);
	}

	private static void put16(byte[] d, int p, int v) {
		d[p] = (byte) (v >> 8);
		d[p + 1] = (byte) v;
	}

	private static void put32(byte[] d, int p, long v) {
		put16(d, p, (int) (v >> 16) & 0xffff);
		put16(d, p + 2, (int) v & 0xffff);
	}

	private static byte[] getTable(TTFileInMemory ttf, String tag) {
		TableDirectoryEntry entry = ttf.getTable(tag);
		if (entry == null) return null;
		byte[] data = ttf.getData();
		int offset = (int) entry.getOffsetOfTable();
		int length = (int) entry.getLength();
		// A directory entry that points past the end of the file data counts as a missing table.
		if (offset < 0 || length < 0 || offset + length > data.length) return null;
		byte[] table = new byte[length];
		System.arraycopy(data, offset, table, 0, length);
		return table;
	}

	/**
	 * A TrueType file of the tables in TABLES. glyf and loca are rebuilt (with long offsets) so
	 * that only the used glyphs, glyph 0 and the parts of used composite glyphs keep outlines.
	 */
	private byte[] buildFontProgram(TTFileInMemory ttf, boolean subset) {
		if (ttf == null) return null;
		byte[] head = getTable(ttf, "head");
		byte[] loca = getTable(ttf, "loca");
		byte[] glyf = getTable(ttf, "glyf");
		if (head == null || loca == null || glyf == null) return null;
		int numGlyphs = ttf.getNumberOfGlyphs();
		// Offset 50 of the head table is indexToLocFormat: 1 means loca holds 32-bit offsets, 0
		// means 16-bit values that hold half the offset.
		boolean longLoca = u16(head, 50) == 1;
		int[] offsets = new int[numGlyphs + 1];
		for (int i = 0; i <= numGlyphs; i++) {
			// loca has numGlyphs + 1 entries, so glyph g occupies bytes offsets[g] up to offsets[g
			// + 1] of glyf.
			offsets[i] = longLoca ? (int) u32(loca, 4 * i) : 2 * u16(loca, 2 * i);
		}
		boolean[] keep = new boolean[numGlyphs];
		GenericList pending = new GenericList();
		if (subset) {
			// Glyph 0, the missing-glyph outline, is always kept in a subset.
			pending.push_back(0);
			Iterator glyphitr = _used.keySet().iterator();
			while (glyphitr.hasNext()) {
				pending.push_back(((Integer) glyphitr.next()).intValue());
			}
		}
		else {
			for (int i = 0; i < numGlyphs; i++) pending.push_back(i);
		}
		while (!pending.isEmpty()) {
			int g = ((Integer) pending.remove_last()).intValue();
			// keep[] stops a glyph from being expanded twice, whether it was used directly or
			// reached more than once through composites.
			if (g < 0 || g >= numGlyphs || keep[g]) continue;
			keep[g] = true;
			int start = offsets[g];
			int end = offsets[g + 1];
			// A glyph header is 10 bytes, and its first field, numberOfContours, is negative only
			// for a composite glyph. An empty or simple glyph needs nothing more.
			if (end - start < 10 || (short) u16(glyf, start) >= 0) continue;
			// a composite glyph: keep the glyphs it is made of
			int p = start + 10;
			while (p + 4 <= end) {
				int flags = u16(glyf, p);
				pending.push_back(u16(glyf, p + 2));
				// Each component record holds flags, a glyph index and two arguments that are
				// words (bit 0x0001) or bytes, followed by one scale value (0x0008, 2 bytes), an x
				// and y scale (0x0040, 4 bytes) or a 2x2 matrix (0x0080, 8 bytes).
				p += 4 + (((flags & 0x0001) != 0) ? 4 : 2);
				if ((flags & 0x0008) != 0) p += 2;
				else if ((flags & 0x0040) != 0) p += 4;
				else if ((flags & 0x0080) != 0) p += 8;
				// Bit 0x0020, MORE_COMPONENTS, marks that another component record follows.
				if ((flags & 0x0020) == 0) break;
			}
		}
		ByteArrayOutputStream newGlyf = new ByteArrayOutputStream();
		byte[] newLoca = new byte[4 * (numGlyphs + 1)];
		for (int g = 0; g < numGlyphs; g++) {
			// Every glyph keeps its loca entry, so glyph indexes do not change; a glyph that is
			// dropped gets zero length because the next entry has the same offset.
			put32(newLoca, 4 * g, newGlyf.size());
			int start = offsets[g];
			int end = Math.min(offsets[g + 1], glyf.length);
			if (keep[g] && end > start) {
				// Each glyph is padded to a 4-byte boundary so that its long loca offset stays
				// aligned.
				newGlyf.write(glyf, start, end - start);
				while ((newGlyf.size() % 4) != 0) newGlyf.write(0);
			}
		}
		put32(newLoca, 4 * numGlyphs, newGlyf.size());
		byte[] newHead = (byte[]) head.clone();
		// checkSumAdjustment (offset 8) is zeroed so that the table checksum is taken without it,
		// and indexToLocFormat is set to 1 to match the long newLoca.
		put32(newHead, 8, 0);
		put16(newHead, 50, 1);

		GenericMap tables = new GenericMap();
		GenericList tags = new GenericList();
		for (int i = 0; i < TABLES.length; i++) {
			byte[] table;
			if ("glyf".equals(TABLES[i])) table = newGlyf.toByteArray();
			else if ("loca".equals(TABLES[i])) table = newLoca;
			else if ("head".equals(TABLES[i])) table = newHead;
			else table = getTable(ttf, TABLES[i]);
			// A table the source lacks is left out of the directory rather than written empty.
			if (table == null) continue;
			tables.put(TABLES[i], table);
			tags.push_back(TABLES[i]);
		}
		int count = tags.size();
		int searchRange = 1;
		int entrySelector = 0;
		// searchRange is the largest power of two not above count. For example, 13 tables give 8,
		// so the header holds 128, entrySelector 3 and rangeShift 13 * 16 - 128 = 80.
		while (searchRange * 2 <= count) {
			searchRange *= 2;
			entrySelector++;
		}
		int headerLength = 12 + 16 * count;
		int total = headerLength;
		for (int i = 0; i < count; i++) {
			// Each table is padded to a multiple of 4 bytes; for example, a 13-byte table takes
			// 16.
			total += (((byte[]) tables.get(tags.getAt(i))).length + 3) & ~3;
		}
		byte[] font = new byte[total];
		put32(font, 0, 0x00010000L);
		put16(font, 4, count);
		put16(font, 6, searchRange * 16);
		put16(font, 8, entrySelector);
		put16(font, 10, count * 16 - searchRange * 16);
		int offset = headerLength;
		int headOffset = -1;
		for (int i = 0; i < count; i++) {
			String tag = (String) tags.getAt(i);
			byte[] table = (byte[]) tables.get(tag);
			int record = 12 + 16 * i;
			byte[] tagBytes = ByteHelper.getBytes(tag);
			System.arraycopy(tagBytes, 0, font, record, 4);
			put32(font, record + 4, checksum(table, 0, table.length));
			put32(font, record + 8, offset);
			put32(font, record + 12, table.length);
			System.arraycopy(table, 0, font, offset, table.length);
			if ("head".equals(tag)) headOffset = offset;
			offset += (table.length + 3) & ~3;
		}
		if (headOffset >= 0) {
			// The head table's checkSumAdjustment is made so that the whole file, this field
			// included, sums to the constant; the field was zero while the sum was taken.
			put32(font, headOffset + 8, (0xB1B0AFBAL - checksum(font, 0, font.length)) & 0xffffffffL);
		}
		return font;
	}

	private static long checksum(byte[] data, int start, int length) {
		long sum = 0;
		// Sums big-endian 32-bit words modulo 2^32, padding a last short word with zero bytes.
		for (int i = 0; i < length; i += 4) {
			long word = 0;
			for (int j = 0; j < 4; j++) {
				word <<= 8;
				if (i + j < length) word |= data[start + i + j] & 0xff;
			}
			sum = (sum + word) & 0xffffffffL;
		}
		return sum;
	}
}
