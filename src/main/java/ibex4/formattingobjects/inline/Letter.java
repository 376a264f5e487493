/*
 * One positioned character: its code point, glyph, font, bidi type and width adjustments. The
 * rendered width is the glyph width plus kerning, letter spacing, compression and alignment. It
 * can be duplicated either with the field-by-field copy constructor or with clone.
 */
package ibex4.formattingobjects.inline;

import ibex4.utils.helpers.StringHelper;

public class Letter implements Cloneable {
	public int glyphIndex;
	public int code_point;
	public int glyphwidth;
	public int kerning;
	public int letterspacing;
	public int compression;
	public int alignment;
	public int bidi_type;
	public int diacritic_y_adjust = 0;

	public int font_handle;
	public float font_size;

	public float stretch = 1;
	public boolean notdef;
	public boolean suppressed;
	public InlineLevelNode original_word;

	public Letter(int inc_code_point, int inc_bidi_type) {
		code_point = inc_code_point;
		bidi_type = inc_bidi_type;
	}


	/**
	 * suppressed and original_word are not copied; the copy keeps false and null for them.
	 */
	public Letter(Letter other) {
		glyphIndex = other.glyphIndex;
		code_point = other.code_point;
		glyphwidth = other.glyphwidth;
		kerning = other.kerning;
		diacritic_y_adjust = other.diacritic_y_adjust;
		letterspacing = other.letterspacing;
		compression = other.compression;
		alignment = other.alignment;
		bidi_type = other.bidi_type;
		font_handle = other.font_handle;
		font_size = other.font_size;
		stretch = other.stretch;
		notdef = other.notdef;
	}

	/**
	 * A shallow field copy that, unlike the copy constructor, also carries suppressed and
	 * original_word.
	 */
	public Object clone() {
		Letter the_clone = null;
		try {
			the_clone = (Letter)super.clone();
		} catch(CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
		return the_clone;
	}

	/**
	 * For example, glyph 500, kerning -20, letterspacing 10, compression 0 and alignment 5 give
	 * 495.
	 */
	public int getWidth() {
		return glyphwidth + kerning + letterspacing + compression + alignment;
	}

	public int getTotalAdjustment() {
		return kerning + letterspacing + compression + alignment;
	}


	// space or zero width space
	public boolean getIsWhiteSpace() {
		return code_point == 32 || code_point == 8203;
	}


	/**
	 * Apply a text transformation to this character
	 * @param effect 1 for uppercase, 2 for lowercase
	 */
	public void transform(int effect) {

		if(1 == effect) {
			code_point = StringHelper.getUppercaseCharacter(code_point);
		}
		else if(2 == effect) {
			code_point = StringHelper.getLowercaseCharacter(code_point);
		}

	}


	/**
	 * Returns code_point unchanged.
	 */
	public int getUnicodeSurrogatedCodePoint() {
		return code_point;
	}

	/**
	 * True only when the code point falls in one of eleven fixed ranges. For example, 0xAC00 gives
	 * true and 0x41 gives false.
	 */
	public boolean get_is_korean() {
		if(this.code_point >= 0xAC00 && this.code_point <= 0xD7AF)
			return true;

		if(this.code_point >= 0x4E00 && this.code_point <= 0x9FFF)
			return true;

		if(this.code_point >= 0x3400 && this.code_point <= 0x4DBF)
			return true;

		if(this.code_point >= 0x20000 && this.code_point <= 0x2A6DF)
			return true;

		if(this.code_point >= 0x2A700 && this.code_point <= 0x2B73F)
			return true;
		if(this.code_point >= 0x2B740 && this.code_point <= 0x2B81F)
			return true;

		if(this.code_point >= 0xF900 && this.code_point <= 0xFAFF)
			return true;

		if(this.code_point >= 0x2E80 && this.code_point <= 0x2EFF)
			return true;

		if(this.code_point >= 0x3000 && this.code_point <= 0x303F)
			return true;

		if(this.code_point >= 0x31C0 && this.code_point <= 0x31EF)
			return true;

		if(this.code_point >= 0x2FF0 && this.code_point <= 0x2FFF)
			return true;

		return false;
	}
}
