/*
 * Holds one run of letters that share a line object and a font size, and writes it into a PDF
 * content stream as part of a TJ text array. Letters are added with push_back. writeAsPDF then
 * either moves the text position (for the first run) or emits the gap from the previous run. It
 * next escapes the letters into string segments, split wherever a letter carries an adjustment,
 * writes them, and on the last run calls outputKerned on the TextState. Positions and widths are
 * in millipoints and the font size is in points, so 1000 millipoints make one point. A static
 * counter gives each run its own sub-priority so runs can be kept in a map without collisions.
 */
package ibex4.destinations.pdf;

import ibex4.bidi.BidiTypeResolver;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.color.ColorFactory;
import ibex4.color.FOColour;
import ibex4.constants.UnicodeToAnsiTranslator;
import ibex4.fonts.BoldFontShim;
import ibex4.formattingobjects.inline.Letter;
import ibex4.interfaces.IEnumerateUsedFonts;
import ibex4.interfaces.IHasSubPriority;
import ibex4.interfaces.ILogicalFont;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.interfaces.IPhysicalFont;
import ibex4.interfaces.IUnicodeFont;
import ibex4.renderer.RenderingContext;
import ibex4.utils.CharUtils;
import ibex4.utils.Convert;
import ibex4.utils.StringBuilder;

import java.util.Iterator;

public class Run implements IEnumerateUsedFonts, IHasSubPriority {

	/**
	 * Returned by getFirstFontHandle for a run without letters, and used by getFonts to mean no
	 * font has been seen yet.
	 */
	protected int FONT_HANDLE_UNASSIGNED = -1;
	private Transform _transform_to_start_of_run;
	public static FOColour BLACK = ColorFactory.make("black");
	private static int __sequence;// used to feed the sub-priorities of the
	// Runs, so they can be put in a map without loss.

	private int sub_priority;
	public float _font_size;

	public int fontHandle;
	public boolean justified;
	public boolean is_a_diacritic = false;
	public StringBuilder _text_in_pdf_format;
	/**
	 * Created lazily by push_back, so it stays null for a run that never received a letter;
	 * readers guard with GenericList.empty or a null check.
	 */
	private GenericList m_letters;
	/**
	 * Compared when deciding whether two runs may merge: runs from different line objects never
	 * do.
	 */
	public long creating_line_object_number;
	public int allocation_offset_start_edge;
	public int ascender;// vertical dimension of the imaginary rectangle that
	// bounds the characters in the run.
	/** in mps */
	public int run_allocation_ipd;
	/** in mps */
	public int run_allocation_bpd;
	public String decoration_underline;
	public String decoration_overline;
	public String decoration_linethrough;
	public String uid;
	public int baseline_shift;
	public FOColour color;
	public boolean source_was_root;
	public static final int BEFORE = 0;
	public static final int AFTER = 1;

	private static final int __sequence_max = Integer.MAX_VALUE;

	public Run(float fs, int font_handle, long the_creating_line_object_number) {

		_font_size = fs;
		fontHandle = font_handle;
		_text_in_pdf_format = null;
		// Takes the next shared sequence value, then wraps the counter to 0 once it reaches
		// Integer.MAX_VALUE, so the increment never goes negative.
		sub_priority = __sequence++;
		creating_line_object_number = the_creating_line_object_number;

		if (__sequence >= __sequence_max)
			__sequence = 0;

	}

	// ---------------------------------------------------------------
	/**
	 * add a letter to the list found in the Word. This automatically creates
	 * the list if needed.
	 */
	// ---------------------------------------------------------------
	public void push_back(Letter letter) {

		if (null == m_letters)
			m_letters = new GenericList();

		m_letters.push_back(letter);

	}

	// ---------------------------------------------------------------
	/**
	 * determine if the given font matches the font used for this word.
	 */
	// ---------------------------------------------------------------
	public boolean getHasThisFont(int font_handle) {

		// Compares with the fontHandle given at construction, which is separate from the
		// per-letter handles that getFirstFontHandle reads.
		return (fontHandle == font_handle);

	}

	public void setAllocationStartEdge(int offset_start_edge) {
		allocation_offset_start_edge = offset_start_edge;
	}

	public void setTransformToStartOfRun(Transform transform) {
		_transform_to_start_of_run = transform;
	}

	public Transform getTransformToStartOfRun() {
		return _transform_to_start_of_run;
	}

	public int getSourceAreaWidthMps() {
		return run_allocation_ipd;
	}

	public float getCachedFontSize() {
		return _font_size;
	}

	// ---------------------------------------------------------------
	public void setOffsets(int word_allocation_offset_start_edge,
			int word_ascender) {
		allocation_offset_start_edge = word_allocation_offset_start_edge;
		ascender = word_ascender;
	}

	// ---------------------------------------------------------------

	// ---------------------------------------------------------------

	public GenericList convertStringToLetters(RenderingContext rc,
			StringBuilder text, int font_handle) {
		// Builds a fresh list and leaves m_letters untouched. A null text gives an empty list, and
		// each code point gets its bidi type from the context's resolver along with the given font
		// handle.
		GenericList letters = new GenericList();

		if (text == null)
			;
		else {
			BidiTypeResolver resolver = rc.getBidiTypeResolver();

			for (int i = 0; i < text.length(); i++) {
				int code_point = text.get(i);
				int bt = resolver.getType(code_point);
				Letter letter = new Letter(code_point, bt);
				letter.font_handle = font_handle;
				letters.push_back(letter);
			}
		}

		return letters;
	}

	// ---------------------------------------------------------------

	// ---------------------------------------------------------------
	private boolean getUsesUnicodeFont(RenderingContext rc) {
		boolean is_unicode_font;

		if (GenericList.empty(m_letters))
			return false;

		// The whole run's encoding is decided by its first letter's font: a null physical font, or
		// one that is not an IUnicodeFont, selects the byte-string path.
		Letter first_letter = (Letter) m_letters.first();

		if (null == first_letter)
			return false;

			RenderingContext pdfrc =  rc;
			rc.getFont(first_letter.font_handle);
			IPhysicalFont physicalfont = pdfrc
					.getPhysicalFontFromLogicalFont(rc,
							first_letter.font_handle);
			is_unicode_font = ((physicalfont != null) && (physicalfont instanceof IUnicodeFont));
			return is_unicode_font;

	}

	// ---------------------------------------------------------------
	// ---------------------------------------------------------------
	public StringBuilder escapeTextInPlace(RenderingContext rc,
			GenericList source_letters) {

		// The choice comes from this run's own first letter, not from source_letters, so each
		// segment passed in by escapeText is escaped to match the delimiters chosen there.
		boolean is_unicode_font = getUsesUnicodeFont(rc);
		StringBuilder codes;

		if (is_unicode_font) {
			codes = escapeTextInPlaceUnicode(rc, source_letters);
		} else {
			codes = escapeTextInPlaceNonUnicode(source_letters);
		}

		return codes;
	}

	// ---------------------------------------------------------------
	// ---------------------------------------------------------------
	public StringBuilder escapeTextInPlaceUnicode(RenderingContext rc,
			GenericList source_letters) {
		StringBuilder codes = new StringBuilder();
		IPhysicalFont physical_font = null;
		// The physical font is cached across letters and looked up again only when the handle
		// changes or none has been found, so a stretch of letters in one font resolves it once.
		int current_physical_font_handle = 0;

		for (int i = 0; i < source_letters.size(); i++) {
			Letter letter;
			letter = (Letter) source_letters.getAt(i);

			if (null == letter)
				continue;

			// Look up the physical font again only when the font handle
			// changes.

			if ((null == physical_font)
					|| (current_physical_font_handle != letter.font_handle)) {

					ILogicalFont logical_font = (ILogicalFont) rc
							.getFont(letter.font_handle);
					physical_font = rc.getPhysicalFontFromLogicalFont(rc,
							logical_font);
					current_physical_font_handle = letter.font_handle;

			}

			// Letters whose physical font is missing or not a Unicode font add nothing to the
			// output.
			if ((physical_font != null)
					&& (physical_font instanceof IUnicodeFont)) {

				IUnicodeFont iuf = (IUnicodeFont) (physical_font);
				// Maps the letter to its glyph index in the font's subset;
				// CharUtils.expandcharCode turns that index into the text placed between the angle
				// delimiters.
				int glyphIndexInSubset = iuf.translate(letter);
				codes.append(CharUtils.expandcharCode(glyphIndexInSubset));
			}
		}

		return codes;
	}

	// ---------------------------------------------------------------
	// ---------------------------------------------------------------
	public StringBuilder escapeTextInPlaceNonUnicode(GenericList source_letters) {

		StringBuilder codes = new StringBuilder();

		for (int i = 0; i < source_letters.size(); i++) {
			Letter letter = (Letter) source_letters.getAt(i);
			// The code point is narrowed to a 16-bit char; after the two checks below, ch is
			// always between 0 and 0xff.
			char ch = (char) letter.code_point;
			// Layout keeps Unicode for a TrueType font that is not embedded; its PDF font uses
			// WinAnsiEncoding, so a character that encoding holds is written as its code.
			if (ch > 0xff && UnicodeToAnsiTranslator.translate(ch) != 0)
				ch = (char) UnicodeToAnsiTranslator.translate(ch);
			// A character that WinAnsiEncoding cannot hold is written as '?'.
			if (ch > 0xff)
				ch = '?';
			// 0177 is octal for 127, so each byte from 128 to 255 is written as a backslash
			// followed by its radix-8 digits; for example, 233 becomes \351.
			if (ch > (0177 & 0xff)) {
				String tmp = Convert.toString(ch, 8);
				codes.append('\\').append(tmp);
			} else {
				switch (ch) {

					// Parentheses and backslash would end or escape the PDF literal string, so
					// they get a leading backslash; every other byte up to 127 is copied as is.
					case '(':
					case ')':
					case '\\':

						codes.append('\\').append(ch);
						break;

					default:

						codes.append(ch);
						break;
				}
			}
		}

		return codes;
	}

	// ---------------------------------------------------------------

	// ---------------------------------------------------------------
	private void escapeText(RenderingContext rc, boolean is_first,
			boolean is_last, boolean is_unicode_font) {

		// Rebuilt on each call. Only the first run writes the opening bracket and only the last
		// run writes the closing one, so consecutive runs share one TJ array.
		_text_in_pdf_format = new StringBuilder();

		if (is_first)
			_text_in_pdf_format.append("[");

		if (!GenericList.empty(m_letters)) {

			GenericList currentString = new GenericList();
			int[] kerningAndLetterSpacing = new int[2];
			int letterSpacingOfPreviousCharacter = 0;
			int i = 0;
			int adjustmentThousandsthsOfEM = 0;

			for (Iterator letteritr = m_letters.iterator(); letteritr.hasNext();) {
				Letter letter = (Letter) letteritr.next();
				getAdjustmentThousandsthsOfEM(letter, kerningAndLetterSpacing);
				// The number before a letter is the first slot just filled plus the second slot as
				// it stood after the previous letter.
				adjustmentThousandsthsOfEM = kerningAndLetterSpacing[0]
						+ letterSpacingOfPreviousCharacter;

				letterSpacingOfPreviousCharacter = kerningAndLetterSpacing[1];

				// A non-zero number closes the pending string segment and is written between
				// segments; with zero, the letter simply joins the current segment.
				if (adjustmentThousandsthsOfEM != 0) {
					if (!currentString.empty()) {
						StringBuilder escaped = escapeTextInPlace(rc,
								currentString);
						_text_in_pdf_format.append(
								getStartDelimiter(is_unicode_font)).append(
								escaped).append(getEndDelimiter(is_unicode_font));
						currentString.clear();
					}

					// Written negated because a positive TJ number moves the next glyph left.
					// Large values are split: 70000 becomes -32000 -32000 -6000.
					int value = adjustmentThousandsthsOfEM;
					while (value > 32000) {
						_text_in_pdf_format.append(" -32000");
						value -= 32000;
					}

					_text_in_pdf_format.append(" ").append(-value);
					i++;
				}
				currentString.push_back(letter);
			}

			// Flushes the letters that follow the last adjustment.
			if (!currentString.empty()) {
				StringBuilder escaped = escapeTextInPlace(rc, currentString);
				_text_in_pdf_format.append(getStartDelimiter(is_unicode_font))
						.append(escaped).append(getEndDelimiter(is_unicode_font));
			}
		}

		if (is_last)
			_text_in_pdf_format.append("]");
	}

	// ---------------------------------------------------------------
	public String getStartDelimiter(boolean is_unicode_font) {
		// Angle brackets enclose glyph codes for a Unicode font and parentheses enclose escaped
		// bytes for any other font; they must agree with the escaping chosen in escapeTextInPlace.
		if (is_unicode_font)
			return "<";
		return "(";
	}

	// ---------------------------------------------------------------
	public String getEndDelimiter(boolean is_unicode_font) {
		if (is_unicode_font)
			return ">";
		return ")";
	}

	// ---------------------------------------------------------------
	public boolean isEmpty() {
		return (m_letters == null) || (m_letters.size() == 0);
	}

	// ---------------------------------------------------------------
	public void getFonts(RenderingContext rc, GenericMap putHere) {

		if (GenericList.empty(m_letters))
			return;

		// Looks up a font only when the handle differs from the previous letter's. The map is
		// keyed by the font itself, so a font that recurs collapses to one entry.
		int current_font_handle = FONT_HANDLE_UNASSIGNED;

		for (Iterator letteritr = m_letters.iterator(); letteritr.hasNext();) {
			Letter letter = (Letter) letteritr.next();
			if (current_font_handle == FONT_HANDLE_UNASSIGNED
					|| current_font_handle != letter.font_handle) {
				current_font_handle = letter.font_handle;
				ILogicalFontRO font = (ILogicalFontRO) rc
						.getFont(letter.font_handle);
				if (font != null)
					putHere.put(font, font);
			}
		}
	}

	// ---------------------------------------------------------------
	// ---------------------------------------------------------------
	public void getAdjustmentThousandsthsOfEM(Letter letter,
			int beforeAfter[]) {
		if (letter == null)
			return;

		if (_font_size != 0.0F) {
			int adjust;
			adjust = letter.getTotalAdjustment();
			// Converts the letter's total adjustment from millipoints to thousandths of an em by
			// dividing by the size in points: 1200 at 12 points gives 100. Only the first slot is
			// written, and nothing at all is written when the font size is zero.
			beforeAfter[0] = (int) (adjust / _font_size);
			return;
		}

	}

	/**
	 * Distinct for each run until the counter wraps, so runs with equal other keys still sort
	 * apart.
	 */
	public int getSubPriority() {
		return sub_priority;
	}

	// ---------------------------------------------------------------
	public int getSubSubPriority() {
		// The secondary ordering key is the run's start edge along the line.
		return allocation_offset_start_edge;
	}

	// ---------------------------------------------------------------

	// ---------------------------------------------------------------
	public ILogicalFont getLogicalFont(RenderingContext rc) {
		ILogicalFont font;
		font = (ILogicalFont) rc.getFont(fontHandle);
		return font;
	}

	// ---------------------------------------------------------------

	// ---------------------------------------------------------------
	public boolean establishFont(RenderingContext rc, TextState pts) {

		ILogicalFont font;
		boolean need_to_pop_shim_font;
		RenderingContext pdfrc = rc;
		// Uses the first letter's handle rather than fontHandle; a run without letters asks for
		// FONT_HANDLE_UNASSIGNED.
		font = (ILogicalFont) rc.getFont(getFirstFontHandle());
		IPhysicalFont fontObject = pdfrc.getPhysicalFontFromLogicalFont(rc,
				font);

		// True only for a BoldFontShim logical font; the same flag is passed to setFont and
		// returned to the caller.
		need_to_pop_shim_font = (font != null && ((font instanceof BoldFontShim)));
		pts.setFont(rc, (IPhysicalFont) fontObject, _font_size,
				need_to_pop_shim_font);
		return need_to_pop_shim_font;
	}

	// ---------------------------------------------------------------

	// ---------------------------------------------------------------
	public boolean establishColor(RenderingContext rc, TextState pts) {

		boolean needToPopColor = false;
		// A null or transparent colour leaves the fill colour unchanged and returns false, so the
		// caller has nothing to restore.
		if (color != null && !color.getIsTransparent()) {
			pts.setNonStrokingColor(rc, color);
			needToPopColor = true;
		}
		return needToPopColor;
	}

	// ---------------------------------------------------------------

	public FOColour getColor() {
		return color;
	}

	// ---------------------------------------------------------------
	public boolean writeAsPDF(RenderingContext rc, TextState pts,
			boolean is_first, boolean isLast, Run prevWord) {
		return writeAsPDF(rc, pts, is_first, isLast, prevWord, false);
	}


	public boolean writeAsPDF(RenderingContext rc, TextState pts,
			boolean is_first, boolean isLast, Run prevWord,
			boolean inverted) {

		boolean is_unicode_font;
		boolean rendered = false;

		is_unicode_font = getUsesUnicodeFont(rc);

		// A run that is both first and last with no letters writes nothing, not even the brackets.
		if (is_first && isLast) {
			if (GenericList.empty(m_letters))
				return rendered;
		}

		if (!GenericList.empty(m_letters)) {

			// The first letter's adjustment goes out in the TJ array, like every other letter's.
			if (is_first) {

				// Converts millipoints to points: a start edge of 36000 and an ascender of 9000
				// move the text position to (36, -9), which puts the baseline one ascender below
				// the run's top.
				pts.textMoveTo(rc, allocation_offset_start_edge*0.001f, -ascender*0.001f, inverted);
				rendered = true;

			} else if (prevWord!=null) {

				// The gap between the end of the previous run and this run's start, divided by the
				// font size. A previous run at 10000 with width 5000 ends at 15000, so a start of
				// 18000 at 12 points gives 3000 / 12 = 250.
				float endOfLastWord = (prevWord.allocation_offset_start_edge + prevWord.run_allocation_ipd);
				float offset = allocation_offset_start_edge - endOfLastWord;
				// convert mps to text space
				if (_font_size != 0.0F && offset != 0.0F) {
					offset /= _font_size;
				}

				// emit the offset in chunks of at most 32000
				if (offset > 0) {
					// The gap is passed in pieces of at most 32000 in either direction, with the
					// remainder passed last.
					while (offset > 32000) {
						pts.offsetBetweenWords(rc, 32000.0f);
						offset -= 32000;
					}
				} else if (offset < 0) {
					while (offset < -32000) {
						pts.offsetBetweenWords(rc, -32000.0f);
						offset += 32000;
					}
				}
				pts.offsetBetweenWords(rc, offset);
				rendered = true;

			}

			// done with kerning stuff

			escapeText(rc, is_first, isLast, is_unicode_font);
			// Only the escaped text goes to rc here; on the last run, outputKerned on the
			// TextState completes the array's output.
			rc.write(_text_in_pdf_format);

			if (isLast) {
				pts.outputKerned(rc);
			}
		}

		return rendered;
	}

	// ---------------------------------------------------------------
	public int getFirstFontHandle() {

		if (GenericList.empty(m_letters))
			return FONT_HANDLE_UNASSIGNED;

		Letter first = (Letter) m_letters.first();
		return first.font_handle;

	}

	// ---------------------------------------------------------------
	public boolean getHasSameFontandFontSizeandYAndHasZeroRotation(Run other) {

		// Runs merge only if they share line object, font size, font handle, baseline shift and
		// colour (two null colours count as equal). In addition, the other run must not be a
		// diacritic and this run must not be justified.
		if (other == null)
			return false;

		if (other.creating_line_object_number != creating_line_object_number)
			return false;

		// don't merge with a diacritic.

		if (other.is_a_diacritic)
			return false;

		if (other._font_size != _font_size)
			return false;

		if (other.fontHandle != fontHandle)
			return false;

		if (other.baseline_shift != baseline_shift)
			return false;

		if ((color != null) || (other.color != null)) {
			if (null == color)
				return false;

			if (null == other.color)
				return false;

			if (!(color.equals(other.color)))
				return false;
		}

		// justified runs are never merged.

		if (justified)
			return false;

		return true;
	}

	// ---------------------------------------------------------------

	// ---------------------------------------------------------------
	// ---------------------------------------------------------------
	public void writeUnderlinesAndStrikeThrough(RenderingContext rc,
			TextState pts) {
		int underlineThicknessMps = 0;
		int underlineOffsetMps = 0;

		int overlineThicknessMps = 0;
		int overlineOffsetMps = 0;

		int StrikeThroughOffsetMps = 0;
		int StrikeThroughHeightMps = 0;
		boolean underline = false;
		boolean linethrough = false;
		boolean overline = false;

		// Each decoration is on only for its exact keyword; any other value, including null,
		// leaves it off.
		if ("underline".equals(decoration_underline))
			underline = true;

		if ("overline".equals(decoration_overline))
			overline = true;

		if ("line-through".equals(decoration_linethrough))
			linethrough = true;

		if (!(underline || overline || linethrough))
			return;

		ILogicalFont font;
		font = (ILogicalFont) rc.getFont(getFirstFontHandle());
		if (underline) {
			// Fallbacks in millipoints are 200 thick and 1200 offset. A positive font thickness,
			// or any font underline offset, is multiplied by the font size and replaces the
			// fallback.
			underlineThicknessMps = 200;
			if (font != null) {
				float heightFromFont = font.getUnderlineThickness();
				if (heightFromFont > 0) {
					underlineThicknessMps = (int) (heightFromFont * _font_size);
				}
			}

			underlineOffsetMps = 1200;
			if (font != null) {
				float offsetFromFont = -font.getUnderlineOffset();
				underlineOffsetMps = (int) (offsetFromFont * _font_size);
			}

		}

		if (overline) {
			// Thickness comes from getOverlineOffset when that is positive. With a font, the
			// offset is one font size upward, e.g. -12000 at 12 points; without a font it stays 0.
			overlineThicknessMps = 200;
			if (font != null) {
				float heightFromFont = font.getOverlineOffset();
				if (heightFromFont > 0) {
					overlineThicknessMps = (int) (heightFromFont * _font_size);
				}
			}
			overlineOffsetMps = 0;
			if (font != null) {
				overlineOffsetMps = (int) (_font_size * -1.0f * 1000);
			}
		}

		if (linethrough) {
			linethrough = true;
			// Defaults to 100 thick at 0.35 em, e.g. 4200 at 12 points. A font with a positive
			// strikeout thickness supplies both the thickness and the offset.
			StrikeThroughHeightMps = 100;

			StrikeThroughOffsetMps = (int) (_font_size * 1000 * .35);
			if (font != null) {

				float heightFromFont = font.getStrikeoutThickness();
				if (heightFromFont > 0) {
					StrikeThroughHeightMps = (int) (heightFromFont * _font_size);

					int posFromFont = font.getStrikeoutOffset();
					StrikeThroughOffsetMps = (int) (posFromFont * _font_size);
				}

			}

		}

		if ((underline || linethrough || overline) && m_letters != null
				&& m_letters.size() > 0) {

			// Push and pop bracket the translate to the run's start transform, so it does not
			// carry into later drawing. All three decorations use the run's colour and width.
			pts.pushGraphicsState(rc);

			pts.translate(rc, getTransformToStartOfRun());

			Letter firstLetter = (Letter) m_letters.first();
			float tmp = firstLetter.getTotalAdjustment();

			if (linethrough) {

				FOColour stColor = color;
				int offset_to_bottom_of_text = ascender;

				pts.handleStrikethrough(rc, offset_to_bottom_of_text,
						allocation_offset_start_edge, _font_size, StrikeThroughOffsetMps,
						run_allocation_ipd, StrikeThroughHeightMps, stColor);

			}

			if (underline) {

				FOColour underlineColor = color;
				int offset_to_bottom_of_text = ascender;

				pts.handleUnderline(rc, offset_to_bottom_of_text,
						allocation_offset_start_edge, underlineOffsetMps,
						run_allocation_ipd, underlineThicknessMps,
						underlineColor);

			}

			if (overline) {

				FOColour overlineColor = color;
				int offset_to_bottom_of_text = ascender;

				pts.handleOverline(rc, offset_to_bottom_of_text,
						allocation_offset_start_edge, overlineOffsetMps,
						run_allocation_ipd, overlineThicknessMps, overlineColor);

			}

			pts.popGraphicsState(rc);
		}

	}

	// ---------------------------------------------------------------

	public GenericList getLetters() {
		// Returns the live list itself, or null when no letter has been pushed.
		return m_letters;
	}

	// ---------------------------------------------------------------

	public int getLocalSpaceStartOffset() {
		return allocation_offset_start_edge;
	}

	// ---------------------------------------------------------------

	// ---------------------------------------------------------------
	public int getLocalSpaceBeforeOffset() {
		// The run's transform is at its top, and the baseline lies ascender below it (see the
		// text move above), so the linked area starts at the top of the run.
		int offset_to_bottom_of_text = ascender;

		// Both terms equal ascender, so the result is always 0.
		int local_space_offset_before = (offset_to_bottom_of_text - ascender);

		return local_space_offset_before;
	}

	// ---------------------------------------------------------------

	public String getUid() {
		return uid;
	}

	public boolean getSourceWasRoot() {
		return source_was_root;
	}

}
