/*
 * Answers whether a glyph name belongs to the Adobe Standard Latin set. The names are listed once
 * in an array and copied into a hash set when the class is loaded, so each lookup is a single hash
 * probe rather than a scan of the array. The set is filled only in the static block and never
 * changed afterwards, so lookups only read it.
 */
package ibex4.fonts;

import java.util.HashSet;

/**
 * The glyph names of the Adobe Standard Latin character set, the 315 glyphs of the standard Latin
 * Type 1 fonts.
 */
public class AdobeStandardLatinCharacterSet
{
	/**
	 * The order here has no effect on lookups, and a name repeated here would be held once by the
	 * set.
	 */
	private static final String[] _names = {
		"A", "AE", "Aacute", "Abreve", "Acircumflex", "Adieresis",
		"Agrave", "Amacron", "Aogonek", "Aring", "Atilde", "B",
		"C", "Cacute", "Ccaron", "Ccedilla", "D", "Dcaron",
		"Dcroat", "Delta", "E", "Eacute", "Ecaron", "Ecircumflex",
		"Edieresis", "Edotaccent", "Egrave", "Emacron", "Eogonek", "Eth",
		"Euro", "F", "G", "Gbreve", "Gcommaaccent", "H",
		"I", "Iacute", "Icircumflex", "Idieresis", "Idotaccent", "Igrave",
		"Imacron", "Iogonek", "J", "K", "Kcommaaccent", "L",
		"Lacute", "Lcaron", "Lcommaaccent", "Lslash", "M", "N",
		"Nacute", "Ncaron", "Ncommaaccent", "Ntilde", "O", "OE",
		"Oacute", "Ocircumflex", "Odieresis", "Ograve", "Ohungarumlaut", "Omacron",
		"Oslash", "Otilde", "P", "Q", "R", "Racute",
		"Rcaron", "Rcommaaccent", "S", "Sacute", "Scaron", "Scedilla",
		"Scommaaccent", "T", "Tcaron", "Tcommaaccent", "Thorn", "U",
		"Uacute", "Ucircumflex", "Udieresis", "Ugrave", "Uhungarumlaut", "Umacron",
		"Uogonek", "Uring", "V", "W", "X", "Y",
		"Yacute", "Ydieresis", "Z", "Zacute", "Zcaron", "Zdotaccent",
		"a", "aacute", "abreve", "acircumflex", "acute", "adieresis",
		"ae", "agrave", "amacron", "ampersand", "aogonek", "aring",
		"asciicircum", "asciitilde", "asterisk", "at", "atilde", "b",
		"backslash", "bar", "braceleft", "braceright", "bracketleft", "bracketright",
		"breve", "brokenbar", "bullet", "c", "cacute", "caron",
		"ccaron", "ccedilla", "cedilla", "cent", "circumflex", "colon",
		"comma", "commaaccent", "copyright", "currency", "d", "dagger",
		"daggerdbl", "dcaron", "dcroat", "degree", "dieresis", "divide",
		"dollar", "dotaccent", "dotlessi", "e", "eacute", "ecaron",
		"ecircumflex", "edieresis", "edotaccent", "egrave", "eight", "ellipsis",
		"emacron", "emdash", "endash", "eogonek", "equal", "eth",
		"exclam", "exclamdown", "f", "fi", "five", "fl",
		"florin", "four", "fraction", "g", "gbreve", "gcommaaccent",
		"germandbls", "grave", "greater", "greaterequal", "guillemotleft", "guillemotright",
		"guilsinglleft", "guilsinglright", "h", "hungarumlaut", "hyphen", "i",
		"iacute", "icircumflex", "idieresis", "igrave", "imacron", "iogonek",
		"j", "k", "kcommaaccent", "l", "lacute", "lcaron",
		"lcommaaccent", "less", "lessequal", "logicalnot", "lozenge", "lslash",
		"m", "macron", "minus", "mu", "multiply", "n",
		"nacute", "ncaron", "ncommaaccent", "nine", "notequal", "ntilde",
		"numbersign", "o", "oacute", "ocircumflex", "odieresis", "oe",
		"ogonek", "ograve", "ohungarumlaut", "omacron", "one", "onehalf",
		"onequarter", "onesuperior", "ordfeminine", "ordmasculine", "oslash", "otilde",
		"p", "paragraph", "parenleft", "parenright", "partialdiff", "percent",
		"period", "periodcentered", "perthousand", "plus", "plusminus", "q",
		"question", "questiondown", "quotedbl", "quotedblbase", "quotedblleft", "quotedblright",
		"quoteleft", "quoteright", "quotesinglbase", "quotesingle", "r", "racute",
		"radical", "rcaron", "rcommaaccent", "registered", "ring", "s",
		"sacute", "scaron", "scedilla", "scommaaccent", "section", "semicolon",
		"seven", "six", "slash", "space", "sterling", "summation",
		"t", "tcaron", "tcommaaccent", "thorn", "three", "threequarters",
		"threesuperior", "tilde", "trademark", "two", "twosuperior", "u",
		"uacute", "ucircumflex", "udieresis", "ugrave", "uhungarumlaut", "umacron",
		"underscore", "uogonek", "uring", "v", "w", "x",
		"y", "yacute", "ydieresis", "yen", "z", "zacute",
		"zcaron", "zdotaccent", "zero"
	};

	/**
	 * Raw HashSet of the names, created empty by this initializer and filled by the static block
	 * below, which must run after it.
	 */
	private static HashSet _set = new HashSet();

	/**
	 * Static initializers run in textual order, so this block must stay below both fields; moved
	 * above either one, it would not compile, as that would be a forward reference.
	 */
	static
	{
		// Each array element becomes a set member; the array is read only for this copy.
		for (int i = 0; i < _names.length; ++i)
			_set.add(_names[i]);
	}

	/**
	 * Matches the whole name case-sensitively, so contains("Euro") is true but contains("euro") is
	 * false; null gives false, as the set holds no null.
	 */
	public static boolean contains(String glyphName)
	{
		return _set.contains(glyphName);
	}
}
