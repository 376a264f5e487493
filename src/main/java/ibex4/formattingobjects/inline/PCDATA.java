/*
 * Holds one word's text as a list of Letter objects and does that word's layout work: font
 * fallback, measuring, shaping, splitting at line breaks, justification and case transforms.
 * Characters come in through append or appendCharacter. calculateWidth gives each letter a font,
 * glyph width, kerning, letter spacing and stretch, then recalculateWidth sums the letter widths
 * into allocation_ipd. For Arabic text, recalculateWidth instead measures a shaped copy inside a
 * temporary block. The shrinkAndReturnOverflow methods keep the letters that fit and move the rest
 * into an empty copy. shapeOneWord rebuilds the letters from a ShapingWrapper result, then repairs
 * diacritics, re-measures and aligns marks.
 */
package ibex4.formattingobjects.inline;

import ibex4.bidi.BidiControlCodes;
import ibex4.bidi.BidiTypeResolver;
import ibex4.bidi.ShapingWrapper;
import ibex4.collections.GenericList;
import ibex4.constants.UnicodeToAnsiTranslator;
import ibex4.creation.CharacterProcessor;
import ibex4.destinations.pdf.Run;
import ibex4.fonts.FontFactory;
import ibex4.fonts.LogicalCompositeFont;
import ibex4.fonts.LogicalType1Font;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.interfaces.FontConstants;
import ibex4.interfaces.IExtractable;
import ibex4.interfaces.ILogicalFont;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.logging.Logger;
import ibex4.logical.LogicalPage;
import ibex4.properties.Property;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;

import java.util.Iterator;

import system.IEnumerable;

/**
 * The letter list can be shared between a word and its clones (see clone and setLetters), so
 * changing a list in place through one word can be seen through another.
 */
public class PCDATA extends WordBase implements Cloneable, AnObjectWithBorders, IPDFWritable, IVisitable, IExtractable, IEnumerable {

	/**
	 * Set only on the temporary word that recalculateWidth builds, so that measuring the shaped
	 * copy does not build yet another temporary block.
	 */
	private boolean _in_shaping_recalculation;
	
	public PCDATA(RenderingContext rc, float fs, LogicalPage page) {

		// The page argument is not read by this constructor; only the font size is stored.
		super(rc);
		setFontSize(fs);

	}

	public PCDATA(RenderingContext rc) {
		super(rc);
	}

	/**
	 * Letters are held in logical order. Most methods guard against null because setLetters can
	 * install any list.
	 */
	private LetterList m_children = new LetterList();

	public int getLetterCount() {
		if (m_children == null) {
			return 0;
		}
		return m_children.size();
	}

	public IEnumerable reversed() {
		if (m_children == null) {
			return new LetterList();
		} else {
			return m_children.reversed();
		}
	}

	/**
	 * returns true if we are empty
	 */
	public boolean empty() {
		return GenericList.empty(m_children);
	}

	public boolean getHasAnyLetters() {
		if (m_children == null) {
			return false;
		}
		return m_children.empty() == false;
	}

	/**
	 * Assigns a font, glyph width, kerning, letter spacing and stretch to
	 * each letter, then recalculates the width of the word.
	 */
	public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) {

		// An empty word still calls recalculateWidth, so allocation_ipd is reset to zero rather
		// than keeping an old width.
		if (empty()) {
			recalculateWidth();
			return;
		}
		boolean kern = (rc.Settings.DisableKerning == false);
		int word_font_handle = getFontHandle();
		// When the word's handle resolves to no font, the font factory is asked for a font with -1
		// in place of a code point.
		ILogicalFont word_font = rc.getFont(word_font_handle);
		if (word_font == null) {
			if (rc != null) {
				word_font = rc.getFontFactory().getFont(this, -1);
			}
		}
		// letter-spacing
		Property letter_spacing_property = get((short) 117);
		boolean apply_letter_spacing = false;
		int letter_spacing_amount = 0;
		// Letter spacing is applied only when the property is not normal and its nested amount
		// resolves to a nonzero value; otherwise each letter's letterspacing field is left as it
		// was.
		if (!letter_spacing_property.getIsNormal()) {
			Property amount = letter_spacing_property.get((short) 287);
			letter_spacing_amount = amount.getMps(this);
			if (letter_spacing_amount != 0) {
				apply_letter_spacing = true;
			}
		}
		// font-stretch
		Property fontStretchProperty = get((short) 68);
		boolean applyFontStretch = false;
		float fontStretch = 1.0f;
		// Only the string "semi-condensed" sets a stretch, of 0.85. Any other value that is
		// neither auto nor normal leaves applyFontStretch false.
		if (!fontStretchProperty.getIsAuto(this) && !fontStretchProperty.getIsNormal()) {
			String str = fontStretchProperty.getString(this);
			if ("semi-condensed".equals(str)) {
				fontStretch = 0.85f;
				applyFontStretch = true;
			}
		}
		Letter prev = null;
		
		float fontSize=getFontSize();
		int count = GenericList.size(m_children);
		for (int i = 0; i < count; i++) {
			Letter letter = (Letter) m_children.getAt(i);
			// Alignment added earlier by the expand and increase methods is cleared, so every
			// re-measure starts from unjustified widths.
			letter.alignment = 0;
			// A letter keeps the word font when that font has the code point. Otherwise it takes
			// the factory's font for that code point, or the word font if the factory returns
			// null. If even the fallback font lacks the glyph, UseNotDef is on and the letter's
			// bidi type is 5, the code point becomes 0 (Unicode word font) or 32, and the letter
			// is marked notdef.
			if (word_font.getSupportsCodePoint(letter.code_point)) {
				letter.font_handle = word_font_handle;
			} else {
				FontFactory ff = rc.getFontFactory();
				ILogicalFont lfont = ff.getFont(this, letter.code_point);
				if (lfont == null) {
					letter.font_handle = word_font_handle;
				} else {
					letter.font_handle = rc.getFontHandle(lfont);
					if (!lfont.getSupportsCodePoint(letter.code_point)) {
						if (rc.Settings.UseNotDef) {
							if (letter.bidi_type == 5) {
								if (word_font.getIsUnicode()) {
									letter.code_point = 0;
								} else {
									letter.code_point = 32;
								}
								letter.notdef = true;
							}
						}
					}
				}
			}
			ILogicalFont letter_font = rc.getFont(letter.font_handle);
			int width_from_font = letter_font.getWidthOf(letter.code_point,
					letter.glyphIndex, fontSize);
			// A notdef letter under a Unicode word font gets a fixed width of 1000 times the font
			// size; at size 12 that is 12000.
			if (letter.notdef)
				{
				if (word_font.getIsUnicode())
				{
					width_from_font=(int)(1000*fontSize);
				}
		}
			// A zero width reported by the font is replaced by the width of a space in the
			// letter's font. Control codes, bidi type 14 and soft hyphens are still forced to zero
			// below.
			if (width_from_font==0) {
				width_from_font=letter_font.getWidthOf(0x20,
						0, fontSize);
			}

			if (BidiControlCodes.getIsControlCode(letter.code_point)) {
				width_from_font = 0;
			}
			if (letter.bidi_type == 14) {
				width_from_font = 0;
			}
			
			// soft hyphen
			if (letter.code_point == 0xad) {
				// Suppressed soft hyphens take no width. The soft-hyphenation split can later
				// unsuppress one that ends a line.
				letter.suppressed = true;
				width_from_font = 0;
			}
			letter.glyphwidth = width_from_font;
			if (kern) {
				float kernThou = 0;
				// The first letter of the word is kerned against a space in the word font, and
				// only when the previous node on the line is a word break. Every later letter is
				// kerned against the preceding letter in its own font. The pair value is scaled by
				// the font size and truncated; for example, -0.5 at size 12 gives -6.
				if (prev == null) {
					if (previousOnLine != null) {
						if (previousOnLine instanceof PCDATA_WordBreakBase) {
							kernThou = word_font.getKerningX(0x20,
									letter.code_point);
						}
					}
				} else {
					kernThou = letter_font.getKerningX(prev.code_point,
							letter.code_point);
				}
				letter.kerning = (int)(kernThou*fontSize);

			}

			if (apply_letter_spacing) {
				letter.letterspacing = letter_spacing_amount;
			}
			if (applyFontStretch) {
				letter.stretch = fontStretch;
			}
			prev = letter;
		}
		// The width sum uses each letter's getWidth, which is built from the fields set in this
		// loop.
		recalculateWidth();
	}

	/**
	 * Uses the same font selection and notdef substitution as calculateWidth, but does not
	 * measure, kern or reset alignment. The getFontSize result below is discarded.
	 */
	public void assign_font_to_each_letter(RenderingContext rc) {

		if (empty()) {
			return;
		}
		int word_font_handle = getFontHandle();
		ILogicalFont word_font = rc.getFont(word_font_handle);
		if (word_font == null) {
			if (rc != null) {
				word_font = rc.getFontFactory().getFont(this, -1);
			}
		}

		getFontSize();
		FontFactory ff = rc.getFontFactory();
		int count = GenericList.size(m_children);
		for (int i = 0; i < count; i++) {
			Letter letter = (Letter) m_children.getAt(i);
			if (word_font.getSupportsCodePoint(letter.code_point)) {
				letter.font_handle = word_font_handle;
			} else {
				ILogicalFont lfont = ff.getFont(this, letter.code_point);
				if (lfont == null) {
					letter.font_handle = word_font_handle;
				} else {
					letter.font_handle = rc.getFontHandle(lfont);
					if (!lfont.getSupportsCodePoint(letter.code_point)) {
						if (rc.Settings.UseNotDef) {
							if (letter.bidi_type == 5) {
								if (word_font.getIsUnicode()) {
									letter.code_point = 0;
								} else {
									letter.code_point = 32;
								}
								letter.notdef = true;
							}
						}
					}
				}
			}

		}

	}

	/**
	 * does PCDATA(string="xyz_") end with XML #xa0 (non-breaking space = NBPS?)
	 */
	public boolean getEndsWithNBPS() {
		if (empty()) {
			return false;
		}
		// look whether string ends with #A0
		Letter letter = (Letter) m_children.last();
		// Only the last letter is checked; code point 160 anywhere else in the word does not
		// count.
		if (letter.code_point == 160) {
			return true;
		} else {
			return false;
		}
	}

	public HyphenCounts getHyphenCounts() {
		if (empty()) {
			return HyphenCounts.ZERO;
		}
		
		// Counts ASCII '-' as ascii, code point 8208 as unicode and 0xad as soft. All other
		// letters are ignored.
		HyphenCounts hc = new HyphenCounts();
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter) letteritr.next();
			switch (letter.code_point) {
			case 45:
				hc.ascii++;
				break;
			case 8208:
				hc.unicode++;
				break;
			case 0xad:
				hc.soft++;
				break;
			default:
				break;
			}
		}
		return hc;
	}

	public boolean getNeedsBidi(RenderingContext rc) {
		if (GenericList.empty(m_children)) {
			return false;
		}
		// Types are resolved again from each code point rather than read from the stored
		// bidi_type, and the method returns at the first letter whose type is 4, 5, 6, 7 or 12.
		BidiTypeResolver resolver = rc.getBidiTypeResolver();
		for (Iterator litr = m_children.iterator(); litr.hasNext();) {
			Letter l = (Letter) litr.next();
			switch (resolver.getType(l.code_point)) {
			case 4:
			case 5:
			case 6:
			case 7:
			case 12:
				return true;
			default:
				break;
			}
		}
		return false;
	}

	public void appendBidiTypes(RenderingContext rc, GenericList types,
			GenericList chars) {
		if (GenericList.empty(m_children)) {
			return;
		}
		// Pushes one type and one code point per letter, so the two lists stay index-aligned. An
		// empty word pushes nothing.
		BidiTypeResolver resolver = rc.getBidiTypeResolver();
		for (Iterator litr = m_children.iterator(); litr
				.hasNext();) {
			Letter l = (Letter) litr.next();
			int type = resolver.getType(l.code_point);
			types.push_back(type);
			chars.push_back(l.code_point);
		}
	}

	/**
	 * Adds a single letter to PCDATA.
	 */
	public void appendCharacter(char ch, int bt) {
		// The Letter is built even when m_children is null and is then dropped.
		Letter letter = new Letter(ch, bt);
		if (m_children != null) {
			m_children.push_back(letter);
		}
	}

	public void appendCharacter(char ch, BidiTypeResolver resolver) {
		appendCharacter(ch, resolver.getType(ch));
	}

	/**
	 * Adds a surrogate pair to PCDATA as a single letter.
	 */
	public void appendSurrogateCharacter(char ch, char high_value) {
		// ch is the low surrogate and high_value the high surrogate before it; the pair becomes
		// one Letter with the combined code point. The bidi type comes from a new resolver, not
		// from the context's resolver.
		BidiTypeResolver resolver = new BidiTypeResolver();
		int code_point = CharacterProcessor.getSurrogateValue(high_value,
				ch);
		int bt = resolver.getType(code_point);
		Letter letter = new Letter(code_point, bt);
		letter.code_point = CharacterProcessor.getSurrogateValue(high_value,
				ch);
		if (m_children != null) {
			m_children.push_back(letter);
		}
	}

	public void add_range(LetterList letters) {
		// Unlike push_back and push_front, this does not check m_children for null.
		m_children.add_range(letters);
	}

	public void push_back(Letter other) {

		if (m_children != null) {
			m_children.push_back(other);
		}
	}

	public void push_front(Letter other) {

		if (m_children != null) {
			m_children.push_front(other);
		}
	}

	public boolean getJustified() {

		// Returns true as soon as any letter has nonzero alignment, which the expand and increase
		// methods set and calculateWidth clears.
		if (GenericList.empty(m_children)) {
			return false;
		}

		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter) letteritr.next();
			if (letter.alignment != 0) {
				return true;
			}
		}

		return false;

	}

	/**
	 * true if any letter requires bidi processing or shaping.
	 */
	private boolean getHasArabic_Hebrew_Controls_NumbersOrText(
			RenderingContext rc) {

		if (GenericList.empty(m_children)) {
			return false;
		}
		// The resolver comes from the word's own m_rc; the rc parameter is not consulted.
		BidiTypeResolver btr = m_rc.getBidiTypeResolver();
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter) letteritr.next();
			if (btr.getRequiresBidiOrShaping(letter.code_point)) {
				return true;
			}
		}
		return false;
	}

	private boolean getHasArabic_NumbersOrText(
			RenderingContext rc) {

		if (GenericList.empty(m_children)) {
			return false;
		}
		// Same scan as the method above, but it looks only for letters the resolver reports as
		// Arabic, and it is this test that recalculateWidth uses.
		BidiTypeResolver btr = m_rc.getBidiTypeResolver();
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter) letteritr.next();
			if (btr.getIsArabic(letter.code_point)) {
				return true;
			}
		}
		return false;
	}

	public int recalculateWidth() {
		// The result is stored in allocation_ipd as well as returned, and it is reset first so an
		// empty word ends at zero.
		allocation_ipd = 0;
		if (GenericList.empty(m_children)) {
			return allocation_ipd;
		}
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter) letteritr.next();
			allocation_ipd += letter.getWidth();
		}
		
		// Arabic text: measure a shaped copy of this word in a temporary block
		RenderingContext rc = getRC();
		// The shaped measurement happens only outside final bidi processing, only for Arabic
		// content, and never on the temporary copy itself. For example, letters of 500 and 600 sum
		// to 1100, but if the shaped copy measures 900 the word's width becomes 900. A shaped
		// width of 0 leaves 1100.
		if (rc != null) {
			if (!rc.getInFinalBidiProcessing()) {
				if (getHasArabic_NumbersOrText(rc)) {
					if (!_in_shaping_recalculation) {
						// A temporary block, line and word are chained under this word's
						// containing block, so bidi and shaping can run on a structure like the
						// real one without changing this word's letters.
						FOBlock bidi_block = new FOBlock(rc);
						FOLine bidi_line= new FOLine(rc);
						PCDATA bidi_word=new PCDATA(getRC());
					
						bidi_block.setParent(getContainingBlockLevelNode());
						bidi_line.setParent(bidi_block);
						bidi_word.setParent(bidi_line);
						bidi_word.setFontSize(this.getFontSize());
						bidi_word._in_shaping_recalculation=true;
						
						for (Iterator clone_itr=this.m_children.iterator(); clone_itr.hasNext(); ) {
							Letter letter=(Letter)clone_itr.next();
							// Each letter is copied, so applyBidiToBlock changes only the copies
							// and not the letters this word keeps.
							Letter clone=new Letter(letter);
							bidi_word.push_back(clone);
						}
						bidi_word.setFontHandle(getFontHandle());
						bidi_line.push_back(bidi_word);
						bidi_block.push_back_formatted_element(bidi_line);
						bidi_line.setParent(bidi_block);
						bidi_block.applyBidiToBlock(rc);
						if (bidi_word.allocation_ipd>0) {
							allocation_ipd=bidi_word.allocation_ipd;
						}
					}
				}
			}
		}

		return allocation_ipd;
	}

	/**
	 * After fallback, the first letter may carry a font other than the word font; with no letters,
	 * the word's own handle is used.
	 */
	private int getFirstFontHandle() {
		if (GenericList.empty(m_children)) {
			return getFontHandle();
		}
		Letter letter=(Letter)m_children.first();
		return letter.font_handle;
	}


	public  void shapeOneWord(RenderingContext rc, int bidi_start_embedding_level) {
		// Shaping needs the first letter's font to be a LogicalCompositeFont. If the font is null
		// or of another kind, the method returns with the letters unchanged.
		ILogicalFont font=rc.getFont(getFirstFontHandle());
		if (font==null) {
			Logger.getLogger().warning("no font found shaping word");
		}
		LetterList lettersAfterBidi=new LetterList();
		lettersAfterBidi.add_range(m_children);
		BidiTypeResolver resolver = rc.getBidiTypeResolver();
		
		try {
			if (font==null) {
				return;
			}
			if (font instanceof LogicalCompositeFont == false) {
				return;
			}
		
				String fontName = font.getWindowsName();
				GenericList indexes = new GenericList();
				try {
					ShapingWrapper wrapper = rc
							.getShapingWrapper();
					
					// The letters are flattened into a char array in order, and the same
					// StringBuilder object is handed to Shape and read back afterwards, so the new
					// letters are built from the builder's contents after the call.
					char[] tmp = new char[lettersAfterBidi
							.size()];
					Letter[] aLetters = new Letter[lettersAfterBidi
							.size()];
					int index = 0;
					for (Iterator letteritr = lettersAfterBidi
							.iterator(); letteritr.hasNext();) {
						
						Letter letter = (Letter) letteritr.next();
						tmp[index] = (char)letter.code_point;
						aLetters[index] = letter;
						index++;
					}
					ibex4.utils.StringBuilder text = new ibex4.utils.StringBuilder(
							new String(tmp, 0, tmp.length));
					ibex4.utils.StringBuilder reversed = text;
					
					String writing_mode = get((short) 215)
							.getSpecifiedWithUnits();
					// ebase is 1 by default and 0 when the writing mode is "rl-tb"; it is passed
					// to Shape together with the font's Windows name.
					int ebase = 1;
					if ("rl-tb".equals(writing_mode)) {
						ebase = 0;
					}
					boolean shaping_worked = wrapper.Shape(
							ebase, fontName, reversed,
							indexes);
					if (shaping_worked) {
						// On success every old letter is discarded. The new letters carry the
						// word's font handle, a glyph index from the composite font, zero
						// alignment and a back reference to this word. Fields such as kerning or
						// notdef are not carried over from the old letters.
						clearchars();
						LogicalCompositeFont lcf=(LogicalCompositeFont)font;
						if (reversed != null) {
							for (int ix = 0; ix < reversed.length(); ix++) {
								
								int code_point = reversed.get(ix);
								Letter letter = new Letter(code_point,resolver.getType(code_point));
								letter.font_handle=getFontHandle();
								letter.glyphIndex=lcf.getGlyphIndexFromCodePoint(letter.code_point);
								letter.alignment=0;
								letter.original_word=this;
								push_back(letter);
							}
						}
						// map presentation-form diacritics the font lacks back to combining marks
						postShapingFixup(rc);
						// make sure every letter has a glyph index
						for (int i=0; i<m_children.size(); i++) {
							Letter letter = (Letter) m_children.getAt(i);
							if (letter.glyphIndex==-1) {
								letter.glyphIndex=
								lcf.getGlyphIndexFromCodePoint(letter.code_point);
							}
						}
						// calculateWidth runs after postShapingFixup and the glyph-index fill, so
						// the repaired code points are measured. adjustDiacriticHeight runs last
						// because it needs glyph indexes and the final letter order.
						calculateWidth(rc, null);
						recalculateWidth();
						adjustDiacriticHeight(font);
					} else {
						return;
					}
				} catch (Exception e) {
					// A failure inside shaping is logged and the word keeps whatever letters it
					// had at that point.
					Logger.getLogger().warning(e);
				}
		} catch (Exception e) {
			Logger.getLogger().warning("exception in shaping " + e.getMessage(), e);
		}

	}

	/**
	 * text objects are kept only for words inside a basic-link.
	 */
	protected boolean getKeepTextObjects() {
		return getInsideABasicLink();
	}

	
	/**
	 * Adds the given amount to the alignment of every letter.
	 */
	public void expandNonSpacesBy(float increase) {

		// The float is truncated per letter, so 2.7 adds 2 to each letter. Unlike
		// expandFirstCharBy, allocation_ipd is not updated here.
		if (m_children == null) {} else {
			for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
				Letter letter = (Letter) letteritr.next();
				letter.alignment += (int)increase;
			}

		}
	}

	public int expandFirstCharBy(int increase) {

		// The whole increase goes onto the first letter and into allocation_ipd. The return value
		// is the amount actually added, 0 when there are no letters.
		if ((m_children != null) && (m_children.size() > 0)) {
			Letter letter = (Letter) m_children.first();
			letter.alignment += increase;
			allocation_ipd+=increase;
			return increase;
		} else {
			return 0;
		}

	}

	public void clearchars() {

		if (m_children != null) {

			m_children.clear();
		}
	}

	// makes a new object of the same class as "this", with no letters
	public PCDATA getCopyWithSameSourceAndAttributes() {
		// clone may share or copy the letter list. Replacing it gives the copy an empty list
		// without touching this word's letters.
		PCDATA copy = (PCDATA) clone();
		copy.m_children = new LetterList();
		return copy;
	}

	public PCDATA shrinkAndReturnOverflow_NoHyphens(RenderingContext rc,int mps, boolean forced) {
		PCDATA overflow = getCopyWithSameSourceAndAttributes();
		// A letter is kept only if the space left after it stays strictly positive. With mps 1000
		// and widths 400, 400 and 300, it keeps two letters (200 left), and the 300 letter goes to
		// the overflow. A letter that exactly uses up the remaining space also goes to the
		// overflow.
		int available = mps;
		int nCharsWhichFit = 0;
		if (!GenericList.empty(m_children)) {
			for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
				Letter letter = (Letter) letteritr.next();
				int width = letter.getWidth();
				if (available - width <= 0) {
					break;
				}
				available -= width;
				nCharsWhichFit++;

			}
			// The kept prefix goes into a fresh list for this word; the old list is cut down to
			// the remainder and added to the overflow word.
			LetterList all = m_children;
			m_children = new LetterList();
			for (int i = 0; i < nCharsWhichFit; i++) {
				m_children.push_back(all.getAt(i));
			}
			all.RemoveRange(0, nCharsWhichFit);
			overflow.add_range(all);
			
		}
		// The overflow is only re-summed, while this word is fully re-measured; calculateWidth
		// with no previous node means its first letter gets no kerning.
		overflow.recalculateWidth();
		calculateWidth(rc,null);
		return overflow;
	}

	public void append(String input_string, BidiTypeResolver resolver) {
		if (input_string == null) {
			return;
		}

		// A high surrogate is skipped and then combined with the next char. A high surrogate at
		// the end of the string is dropped, and a low surrogate with no high surrogate before it
		// is appended as an ordinary char.
		for (int i = 0; i < input_string.length(); i++) {
			char ch = input_string.charAt(i);
			if (CharacterProcessor.getIsHighSurrogate(ch)) {
				// handled together with the following low surrogate
				continue;
			} else {
				if (i > 0) {
					if (CharacterProcessor.getIsHighSurrogate(input_string.charAt(i - 1))) {
						appendSurrogateCharacter(ch, input_string.charAt(i - 1));
					} else {
						appendCharacter(ch, resolver);
					}
				} else {
					appendCharacter(ch, resolver);
				}
			}
		}

	}

	public void deleteLastchar() {
		if (m_children != null) {
			m_children.remove_last();

		}
	}

	public int increaseWidthOfEachCharExceptFirst(int increase) {

		// Every letter after the first gets the increase, and the total is added to
		// allocation_ipd. For example, 4 letters with 50 each return and add 150.
		if ((m_children != null) && (m_children.size() >= 1)) {
			int rv = 0;
			boolean first=true;
			for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
				Letter letter = (Letter) letteritr.next();
				if (first) {
					first=false;
					continue;
				}
				letter.alignment += increase;
				rv += increase;
			}
			allocation_ipd+=rv;
			return rv;
		} else {
			return 0;
		}

	}

	public int increaseWidthOfEachChar(int increase) {

		// Adds to every letter, including the first, and returns n times the increase.
		// allocation_ipd is not changed, unlike the method above.
		if ((m_children != null) && (m_children.size() >= 1)) {
			int rv = 0;
			for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
				Letter letter = (Letter) letteritr.next();
				letter.alignment += increase;
				rv += increase;
			}
			return rv;
		} else {
			return 0;
		}
	}

	/**
	 * true if every letter is whitespace, or there are no letters
	 */
	public boolean getIsWhitespace() {
		// A null or empty list counts as whitespace.
		if (m_children != null) {
			if (m_children.size() > 0) {
				for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
					Letter letter = (Letter) letteritr.next();
					if (letter.getIsWhiteSpace() == false) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public boolean mustBeRendered() {
		return false;

	}

	public boolean isPeriod() {

		// True only for a word of exactly one letter, that letter being '.'.
		if (m_children != null) {
			if (m_children.size() == 1) {

				Letter first = (Letter) m_children.first();
				if (first.code_point == '.') {
					return true;
				}

			}
		}
		return false;

	}

	public void addTextObjectIfKeeping(Run text_object) {
		// Runs are recorded only when getKeepTextObjects allows it. The list is created on the
		// first recorded run, so getTextObjects returns null until then.
		if (getKeepTextObjects() == false) {
			return;
		}

		if (m_text_objects_created_by_this_word == null) {
			m_text_objects_created_by_this_word = new GenericList();
		}

		m_text_objects_created_by_this_word.push_back(text_object);
	}

	public GenericList getTextObjects() {
		return m_text_objects_created_by_this_word;
	}

	public Object clone() {
		PCDATA clone = (PCDATA) (super.clone());
		// The clone gets a new empty run list rather than the original's runs.
		if (m_text_objects_created_by_this_word != null) {
			clone.m_text_objects_created_by_this_word = new GenericList();
		}
		// The letter list is cloned when the containing region has more than one column or the
		// document has bidi characters; otherwise the clone and this word share the same list
		// object.
		boolean deep_clone_children=false;
		FORegion reg=getContainingRegion();
		if (reg!=null) {
			if (reg.getColumnCount()>1) {
				deep_clone_children=true;
			}
		}
		if (m_rc!=null) {
			if (m_rc.getBidiCharactersInDocument()) {
				deep_clone_children=true;
			}
		}
		if (deep_clone_children) {
			clone.m_children=(LetterList)m_children.clone();
		} else {
			clone.m_children=m_children;
		}
		return clone;
	}

	public void makeNewChildrenList() {
		m_children = new LetterList();
	}

	/**
	 * true if any letter has bidi type 5.
	 */
	public boolean appendBidiTypes(RenderingContext rc) {
		// Reads the stored bidi_type of each letter and does not re-resolve it; the resolver
		// call's result is discarded, and nothing is appended to any list.
		if (m_children == null || m_children.size() == 0) {
			return false;
		}
		rc.getBidiTypeResolver();
		boolean arabic = false;
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter)letteritr.next();
				if (letter.bidi_type == 5) {
					arabic = true;
				}
		}
		return arabic;
	}

	// does nothing here; subclasses may override
	public void shape(RenderingContext rc) {
		
	}

	public void setNeedsShaping(boolean v) {
		_needs_shaping = v;
	}

	public boolean getNeedsShaping() {
		return _needs_shaping;
	}

	private boolean _needs_shaping;

	public void reduceWidthBy(int amount) {
		// The amount comes off the first letter's compression and off allocation_ipd together, so
		// the word's width and the sum of its letters stay consistent.
		if (m_children != null) {
			if (m_children.size() > 0) {
				Letter letter = (Letter)m_children.first();
				letter.compression -= amount;
				allocation_ipd-=amount;
			}
		}
	}

	// 0 = not yet looked up, 1 = collapse, 2 = no collapse
	private int _whiteSpaceCollapse = 0;

	public int getWhitespaceCollapse() {
		// The lookup happens once; after that the cached value is returned even if the property
		// would now resolve differently.
		if (_whiteSpaceCollapse == 0) {
			
			if (get((short) 114).getSpecifiedEquals("true")) {
				_whiteSpaceCollapse = 1;
			} else {
				_whiteSpaceCollapse = 2;
			}
		}
		return _whiteSpaceCollapse;
	}

	public void accept(IVisitor visitor) {
		// The visitor sees this word between push and pop, so it can use its stack to know the
		// word's place in the tree.
		visitor.push(this);
		visitor.visit(this);
		visitor.pop();

	}

	public void transform(int effect) {
		if ((m_children == null) || (m_children.empty() == true)) {
			return;
		}
		switch (effect) {
			// Capitalize calls transform(1) on the first letter and on each letter that follows a
			// whitespace letter. In "ab cd", letters 0 and 3 are transformed.
			case 0 : // capitalize
			{
				Letter prev = null;
				for (Iterator letteritr = m_children
						.iterator(); letteritr.hasNext();) {
					Letter letter = (Letter) letteritr.next();
					if (prev == null) {
						letter.transform(1);
					} else if (prev != null) {
						if (prev.getIsWhiteSpace()) {
							letter.transform(1);
						}
					}
					prev = letter;
				}
				break;
			}
			// Uppercase and lowercase pass the effect code straight to each letter; any code other
			// than 0, 1 or 2 changes nothing.
			case 1 : // uppercase
			case 2 : // lowercase
			{
				for (Iterator letteritr = m_children
						.iterator(); letteritr.hasNext();) {
					Letter letter = (Letter) letteritr.next();
					letter.transform(effect);
				}
				break;

			}

			default :
				break;
		}

	}

	public void translateUnicodeCharsToAscii(RenderingContext rc) {
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter)letteritr.next();
			// Only code points above 256 in non-Unicode fonts are translated: Type 1 fonts use
			// their own table and other fonts use UnicodeToAnsiTranslator. A result of 0 restores
			// the original code point.
			if (letter.code_point <= 256) {
				continue;
			}
			ILogicalFont font = rc.getFont(letter.font_handle);
			if (font != null) {
				if (font.getIsUnicode() == false) {
					char oldch = (char) letter.code_point;
					if (font instanceof LogicalType1Font) {
						LogicalType1Font lt1f = (LogicalType1Font) font;
						letter.code_point = lt1f.translate(letter.code_point);
					} else {
						letter.code_point = UnicodeToAnsiTranslator
								.translate((char)letter.code_point);
					}
					if (letter.code_point == 0) {
						letter.code_point = oldch;
						continue;
					}
					// If the translated glyph has no width at 12 pt and the original was U+2022,
					// the letter becomes 0xb7 instead.
					int width = font.getWidthOf(letter.code_point,0, 12f);
					if (width == 0) {
						if (oldch == '\u2022') {
							letter.code_point = 0xb7; // our bullets should be round
						}
					}
				}
			}

		}

	}

	public String getDescriptionForErrorMessages() {
		return "pcdata";
	}

	/**
	 * pcdata handles extract_text() a little differently.
	 */
	public String extractTextFromChildElements() {
		
			// Each code point is appended as a single char.
			ibex4.utils.StringBuilder buff=new ibex4.utils.StringBuilder();
			if (!empty()) {
				for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) 
				{
					Letter letter=(Letter)letteritr.next();
					buff.append((char)letter.code_point);
				}
			}
			return buff.toString();
	}

	public boolean getTryAndForceOntoLine() {
		if (empty()) {
			return false;
		}
		// Only a one-letter word qualifies, and only when its code point is below 0x2000 and is
		// one of ". ) ] } ! ,".
		if (m_children.size()!=1) {
			return false;
		}
		
		if (m_children.first() instanceof Letter) {
			Letter letter = (Letter)m_children.first();
			String force_these=".)]}!,";
			if (letter.code_point<0x2000) {
				if (force_these.indexOf((char)letter.code_point)>=0) {
					return true;

				}
			}
		}
		return false;
	}

	/**
	 * measures the text with the word font; the result is both the total and
	 * the longest word width.
	 */
	public AutoData getCalculateAutoDataImpl(RenderingContext rc,
			int depth) {
		AutoData data = new AutoData();
		// Specified widths, when checkForSpecifiedWidths finds them, take precedence and the
		// letters are not measured.
		if (checkForSpecifiedWidths(data)) {
			return data;
		}
		if (empty()) {
			return data;
		}
		m_children.size();
		ILogicalFont font = rc.getFont(getFontHandle());

		if (font == null) {
			if (m_rc != null) {
				FontFactory fontFactory = m_rc.getFontFactory();
				font = fontFactory.getFont(this, -1);
			}
		}
		// A font size of 0 falls back to the property read in points.
		float font_size = getFontSize();
		if (font_size == 0) {
			font_size = get((short) 66).getPts(this);
		}
		float result = 0;
		if (font != null) {
			
			if (!GenericList.empty(m_children)) {
				// Every letter is measured in the word font with glyph index 0, ignoring
				// per-letter fallback fonts, kerning and spacing. Both AutoData fields get the
				// same total; for example, three letters of 6000 each give 18000 for both.
				for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
					Letter letter = (Letter)letteritr.next();
					result += (float)font.getWidthOf(letter.code_point,0, font_size);
				}
			}
		}
		data.all_words_mps = (int) result;
		data.longest_word_mps = (int) result;

		
		return data;
	}

	public boolean getRequiresBidiOrShaping() {
		if (empty()) {
			return false;
		}
		// Without the word's own context there is no resolver, so the answer is false.
		if (m_rc==null) {
			return false;
		}
		BidiTypeResolver btr=m_rc.getBidiTypeResolver();
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter)letteritr.next();
			if (btr.getRequiresBidiOrShaping(letter.code_point)) {
				return true;
			} 
		}
		return false;
	}

	public void truncateToLength(int max_length) {
		if (empty()) {
			return;
		}
		// Keeps the longest prefix whose total width is at most max_length; equality is allowed,
		// unlike in the shrink methods. With max 1000 and widths 400, 600 and 100, the first two
		// are kept. If every letter fits, nothing is truncated or re-measured.
		int cumulative_width=0;
		int accepted=0;
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter)letteritr.next();
			if (cumulative_width+letter.getWidth()>max_length) {
				break;
			}
			accepted++;
			cumulative_width+=letter.getWidth();
		}
		if (m_children.size()<=accepted) {
			return;
		}
		m_children.truncate(accepted);
		recalculateWidth();
	}


	
	public Letter first() {
		if ((m_children!=null) && (!m_children.empty())) {
			return (Letter)m_children.first();
		} else {
			return null;
		}
	}

	public Iterator iterator() { 
		
		// A null list yields an iterator over a new empty list, so callers always get a usable
		// iterator.
		if (m_children==null) {
			return new LetterList().iterator();
		}
		return m_children.iterator(); 
	}

	public void applyTextTransform() {
		String specified=get((short) 123).
		getString(this);
		// Values other than none, capitalize, uppercase and lowercase leave the letters unchanged.
		if ("none".equals(specified)) {
			return;
		}
		if ("capitalize".equals(specified)) {
			transform(0);
		} else if ("uppercase".equals(specified)) {
			transform(1);
		} else if ("lowercase".equals(specified)) {
			transform(2);
		}

	}

	/**
	 * raise or lower combining characters relative to the following letter,
	 * using the font's mark anchors
	 */
	protected void adjustDiacriticHeight(ILogicalFont font) {
		// The font passed in is used for every mark; shapeOneWord passes the first letter's font.
		if (font==null) {
			return;
		}
		if (m_children==null) {
			return;
		}
		if (m_children.empty()) {
			return;
		}
		
		float font_size=getFontSize();
		if (font_size==0) {
			font_size=get((short) 66).getPts(this);
		}
		
		// Each mark is paired with the letter after it, so a mark in the last position is never
		// adjusted. Marks with class -1 or a missing anchor are skipped.
		for (int i=0; i<m_children.size(); i++) {
			Letter mark_letter=(Letter)m_children.get(i);
			if (font.isMark(mark_letter.glyphIndex)) {
				int other_index=i+1;
				if ((other_index<0)||(other_index>=m_children.size())) {
				} else {
					Letter base_letter=(Letter)m_children.get(other_index);
					
					font.getClassOfMark(mark_letter.code_point);
					font.getClassOfMark(mark_letter.glyphIndex);
					int classs=font.getClassOfMark(mark_letter.glyphIndex);
					if (classs==-1) {
						continue;
					}
					
					//now, get the anchor of the mark, and the anchor of the base container class
					
					int yanchor_of_mark=font.getYAnchorOfMark(mark_letter.glyphIndex);
					// Anchors are scaled by font_size*1000/2048. A mark anchor of 1024 and a base
					// anchor of 1536 at size 10 give 5000 and 7500, so the mark's
					// diacritic_y_adjust is +2500.
					if (yanchor_of_mark==FontConstants.MARK_NOT_FOUND) {
						continue;
					}
					yanchor_of_mark=(int)((yanchor_of_mark/2048f)*font_size*1000f);
					int yanchor_of_base=font.getYAnchorOfBase(base_letter.glyphIndex, classs);
					if (yanchor_of_base==FontConstants.MARK_NOT_FOUND) {
						continue;
					}
					
					yanchor_of_base=(int)((yanchor_of_base/2048f)*font_size*1000f);
					// shift the diacritic so that the anchors line up
					if (yanchor_of_mark<yanchor_of_base) {
						// Both branches store base minus mark, so the sign follows whichever
						// anchor is higher.
						mark_letter.diacritic_y_adjust=yanchor_of_base-yanchor_of_mark;
					} else {
						mark_letter.diacritic_y_adjust=-(yanchor_of_mark-yanchor_of_base);
					}
				}
			}
		}
		
	}

	/**
	 * replaces Arabic presentation-form diacritics that the font does not
	 * support with the corresponding zero-width combining marks
	 */
	protected void postShapingFixup(RenderingContext rc) {
		if (empty()) {
			return;
		}
		// The last letter is never checked, because index+1 must be less than count. Only letters
		// whose font lacks the code point are remapped.
		int index=0;
		int count=m_children.size();
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter=(Letter)letteritr.next();
			if (index+1<count) {
			ILogicalFont font=rc.getFont(letter.font_handle);
			
				if (font != null) {
					if (font.getSupportsCodePoint(letter.code_point) == false) {
						switch (letter.code_point) {
						case 65136:
						case 65137:
							// Each remapped letter also gets bidi type 14 and width 0;
							// calculateWidth later also forces zero width for type 14, so the
							// remapped marks stay zero-width when re-measured.
							letter.code_point = 0x64b; // FATHATAN
							letter.bidi_type=14;
							letter.glyphwidth=0;
							break;
						case 65138:
							letter.code_point = 0x64c; // DAMMATAN
							letter.bidi_type=14;
							letter.glyphwidth=0;
							break;
						case 65140:
							letter.code_point = 0x64d; // KASRATAN
							letter.bidi_type=14;
							letter.glyphwidth=0;
							break;
						case 65142:
						case 65143:
							letter.code_point = 0x64e; // FATHA
							letter.bidi_type=14;
							letter.glyphwidth=0;
							break;
						case 65144:
						case 65145:
							letter.code_point = 0x64f; // DAMMA
							letter.bidi_type=14;
							letter.glyphwidth=0;
							break;
						case 65146:
						case 65147:
							letter.code_point = 0x650; // KASRA
							letter.bidi_type=14;
							letter.glyphwidth=0;
							break;
						case 65148:
						case 65149:
							letter.code_point = 0x651; // SHADDA
							letter.bidi_type=14;
							letter.glyphwidth=0;
							break;
						case 65150:
						case 65151:
							letter.code_point = 0x652; // SUKUN
							letter.bidi_type=14;
							letter.glyphwidth=0;
							break;
						default:
							break;
						}
						
						
						
					}
				}
				
				
		}
			index++;
		}
		
		
	}


	public int getBidiTypeOfFirstLetter() {
		if (empty()) {
			// 19 is returned for an empty word, since there is no first letter to read.
			return 19;
		}
		Letter first=first();
		return first.bidi_type;
	}

	public void setLetters(LetterList c) {
		// The list is stored as given, not copied, so the caller and this word share it; null is
		// accepted.
		m_children=c;
	}
	public LetterList getLetters() {
		return m_children;
	}
	// breaks after the last soft hyphen that fits and prints it as the configured hyphen
	public PCDATA shrinkAndReturnOverflow_SoftHyphenate(
			RenderingContext rc, int mps, boolean forced, HyphenCounts hc) {
				PCDATA overflow = getCopyWithSameSourceAndAttributes();
				// Fitting works as in shrinkAndReturnOverflow_NoHyphens. If a soft hyphen at an
				// index above 0 fits, the cut moves to just after the last such hyphen: with 5
				// letters fitting and a hyphen at index 2, 3 letters are kept. A soft hyphen at
				// index 0 is ignored, because 0 also means none found.
				int available = mps;
				int n_chars_which_fit= 0;
				int index_of_last_hyphen=0;
				if (!GenericList.empty(m_children)) {
					int index=0;
					for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
						Letter letter = (Letter)letteritr.next();
						int width = letter.getWidth();
						if (available - width <= 0) {
							break;
						}
						available -= width;
						n_chars_which_fit++;
						if (letter.code_point==0xad) {
							index_of_last_hyphen=index;
						} 
						index++;
						
					}
					LetterList all = m_children;
					// go back to the last hyphen, if there is one
					if (index_of_last_hyphen>0) {
						n_chars_which_fit=Math.min(index_of_last_hyphen+1, n_chars_which_fit);
						
					}
					m_children=new LetterList();
					for (int i=0; i<n_chars_which_fit; i++) {
						m_children.push_back(all.getAt(i));
					}
					if (!LetterList.empty(m_children)) {
						Letter last=(Letter)m_children.last();
						// A soft hyphen that now ends the line is unsuppressed and given the
						// configured printed code point. The calculateWidth call below then
						// measures it as an ordinary letter, unless that code point is itself
						// 0xad.
						if (last.code_point==0xad) {
							last.suppressed=false;
							last.code_point=rc.Settings.PrintedSoftHyphen;
							
						}
					}
					
					all.RemoveRange(0, n_chars_which_fit);
					overflow.add_range(all);
				}
				overflow.recalculateWidth();
				calculateWidth(rc, null);
				return overflow;
			}

	
	
	// breaks after the last hyphen or soft hyphen that fits
	public PCDATA shrinkAndReturnOverflow_HardHyphenate(
			RenderingContext rc, int mps, boolean forced, HyphenCounts hc) {
				PCDATA overflow = getCopyWithSameSourceAndAttributes();
				// Same cut as the soft version, but an ASCII '-' also counts as a break point, and
				// no printed hyphen is substituted, so a soft hyphen that ends the line stays
				// suppressed.
				int available = mps;
				int nCharsWhichFit = 0;
				int index_of_last_hyphen=0;
				if (!GenericList.empty(m_children)) {
					int index=0;
					for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
						Letter letter = (Letter)letteritr.next();
						int width = letter.getWidth();
						if (available - width <= 0) {
							break;
						}
						available -= width;
						nCharsWhichFit++;
						if (letter.code_point==45 || letter.code_point==0xad) {
							index_of_last_hyphen=index;
						} 
						index++;
						
					}
					LetterList all = m_children;
					// go back to the last hyphen, if there is one
					if (index_of_last_hyphen>0) {
						nCharsWhichFit=Math.min(index_of_last_hyphen+1, nCharsWhichFit);
						
					}
					m_children=new LetterList();
					for (int i=0; i<nCharsWhichFit; i++) {
						m_children.push_back(all.getAt(i));
					}
					
					all.RemoveRange(0, nCharsWhichFit);
					overflow.add_range(all);
				}
				overflow.recalculateWidth();
				calculateWidth(rc, null);
				return overflow;
			}

	// true if every letter is Korean
	public boolean get_is_korean() {
		// An empty word is not Korean; otherwise a single non-Korean letter makes the whole word
		// false.
		if (empty()) {
			return false;
		}
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter=(Letter)letteritr.next();
			if (letter.get_is_korean()==false) {
				return false;
			}
		}
		return true;
	}


	/**
	 * true if any letter is Arabic and not a numeral.
	 */
	public boolean getIsArabicNotANumeral(BidiTypeResolver btr) {
		if (empty()) {
			return false;
		}
		for (Iterator letteritr = m_children.iterator(); letteritr.hasNext();) {
			Letter letter=(Letter)letteritr.next();
			
			if (btr.getIsArabicNotANumeral(letter.code_point)) {
				return true;
			}
		}
		return false;
	}

}
