/*
 * Turns a font-family list, plus the weight and style read from an element, into an ILogicalFont,
 * and caches every answer in this factory's maps so repeated requests reuse one object. getFont
 * splits and unquotes the list and asks getFontByName for each name in order. getFontByName
 * consults the per-document cache, then FontDatabase, then the rendering context's callback, and
 * hands TrueType or Type 1 entries to the load methods. makeTTFont and makeType1Font read the font
 * data and also index the result by file, so different names that map to one face share one font
 * and one unique name. getFont sets _suppressUsedButNotDefinedMessage around each getFontByName
 * call and clears it in a finally block, so the flag holds only during that call.
 */
package ibex4.fonts;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.fontdatabase.FontDatabase;
import ibex4.fontdatabase.FontDatabaseEntry;
import ibex4.fontdatabase.FontDatabaseMatchResult;
import ibex4.fonts.generated.Courier;
import ibex4.fonts.generated.CourierBold;
import ibex4.fonts.generated.CourierBoldOblique;
import ibex4.fonts.generated.CourierOblique;
import ibex4.fonts.generated.Helvetica;
import ibex4.fonts.generated.HelveticaBold;
import ibex4.fonts.generated.HelveticaBoldOblique;
import ibex4.fonts.generated.HelveticaOblique;
import ibex4.fonts.generated.Symbol;
import ibex4.fonts.generated.TimesBold;
import ibex4.fonts.generated.TimesBoldItalic;
import ibex4.fonts.generated.TimesItalic;
import ibex4.fonts.generated.TimesRoman;
import ibex4.fonts.generated.ZapfDingbats;
import ibex4.interfaces.ILogicalFont;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

import java.util.UUID;

public class FontFactory
{
	/**
	 * The fourteen standard fonts, each built once when the class loads and shared by every
	 * factory; the ITALIC fields of Courier and Helvetica hold the oblique faces.
	 */
	public static final ILogicalFont COURIER;
	public static final ILogicalFont COURIERBOLD;
	public static final ILogicalFont COURIERITALIC;
	public static final ILogicalFont COURIERBOLDITALIC;
	public static final ILogicalFont HELVETICA;
	public static final ILogicalFont HELVETICABOLD;
	public static final ILogicalFont HELVETICAITALIC;
	public static final ILogicalFont HELVETICABOLDITALIC;
	public static final ILogicalFont TIMES;
	public static final ILogicalFont TIMESBOLD;
	public static final ILogicalFont TIMESITALIC;
	public static final ILogicalFont TIMESBOLDITALIC;
	public static final ILogicalFont ZAPF;
	public static final ILogicalFont SYMBOL;
	
	static
	{
		COURIER=new Courier();
		COURIERBOLD=new CourierBold();
		COURIERITALIC=new CourierOblique();
		COURIERBOLDITALIC=new CourierBoldOblique();
		HELVETICA=new Helvetica();
		HELVETICABOLD=new HelveticaBold();
		HELVETICAITALIC=new HelveticaOblique();
		HELVETICABOLDITALIC=new HelveticaBoldOblique();
		TIMES=new TimesRoman();
		TIMESBOLD=new TimesBold();
		TIMESITALIC=new TimesItalic();
		TIMESBOLDITALIC=new TimesBoldItalic();
		ZAPF=new ZapfDingbats();
		SYMBOL=new Symbol();
	}
	
	/**
	 * Passed as getFont's code point to accept the first font found without checking glyph
	 * coverage.
	 */
	public static final int CODE_POINT_IGNORED = -1;
	
	// make the per document fonts shared based on the name and base file names
	private GenericMap _truetype_fonts_by_filename = new GenericMap();
	/**
	 * Type 1 fonts already loaded, keyed by the metrics (pfm) file name alone, so two names
	 * pointing at the same pfm share one font.
	 */
	private GenericMap _type1fontsByFileName = new GenericMap();
	private GenericMap _fontsInformed = new GenericMap();
	/**
	 * True only while getFontByName resolves a name that is not the last in the list; an unknown
	 * name then returns null instead of logging and substituting.
	 */
	private boolean _suppressUsedButNotDefinedMessage;
	
	/**
	 * Substituted by makeTTFont and makeType1Font when a font fails to load; the other lookups use
	 * the HELVETICA constants directly.
	 */
	private ILogicalFont _fallback = HELVETICA;
	/**
	 * Counter for unique font names, shared by TrueType ("F-") and Type 1 ("Font-") fonts, so
	 * numbers never repeat within one factory.
	 */
	private long _fontNumberSource;
	
	/**
	 * Per-factory cache from lowercase keys, mostly "name+weight+style", to the font chosen for
	 * them, fallbacks included, so a failed lookup is not retried.
	 */
	private GenericMap _documentFonts;
	
	public FontFactory()
	{
		_documentFonts = new GenericMap();
	}

	/**
	 * Returns the first listed font that has code_point, or the first one found when code_point is
	 * CODE_POINT_IGNORED, and takes the last name whatever it covers. Example: "'Foo', Arial,
	 * serif" gives the names Foo, Arial and serif; an unknown Foo is skipped without a warning,
	 * Arial is kept if it has the glyph, and otherwise serif's font, or a Helvetica face if serif
	 * is unknown, is returned.
	 */
	public ILogicalFont getFont(ObjectWithAttributes source, int code_point)
	{
		RenderingContext rc = source.getRC();
		String font_name = source.get((short) 64).getString(source);
		
		GenericList font_names = new GenericList();
		if (font_name.indexOf(",") == -1)
		{
			font_names.push_back(font_name);
		}
		else
		{
			// Each entry is trimmed and loses one leading and one trailing quote, single or
			// double, checked separately; example: ` "Times New Roman"` becomes Times New Roman.
			String[] parts = StringHelper.Split(font_name, ',');
			for(int i = 0; i <  parts.length; i++)
			{
				String trim = parts[i].trim();
				if ( trim.startsWith("\"")  ||  trim.startsWith("'"))
				{
					trim = trim.substring(1);
				}
				if (trim.endsWith("\"") || trim.endsWith("'"))
				{
					trim = trim.substring(0, (trim.length()  -1) + 0);
				}
				font_names.push_back(trim);
				
			}
			
		}
		
		//
		// Loop over all listed fonts
		//		get first one that is found
		int font_count = font_names.size();
		int last_count = font_count-1;

		for(int i = 0; i < font_count; i++)
		{
			String one_font = (String)font_names.getAt(i);
			try
			{
				//
				// no warning message, and no fallback, from the getFontByName call
				// for a name before the last one
				//
				_suppressUsedButNotDefinedMessage = i != last_count;
				ILogicalFont ilog = getFontByName(rc, source, one_font);

				// With no flag set, only an unknown name before the last one gives null here.
				if (ilog == null)
				{
					continue;
				}
				
				// the last one is returned regardless of code point support
				if (last_count == i)
				{
					return ilog;
				}
				
				if (CODE_POINT_IGNORED == code_point)
				{
					return ilog;
				}
				
				// A found font that lacks the glyph is passed over for a later name.
				if (ilog.getSupportsCodePoint(code_point))
				{
					return ilog;
				}
			}
			finally
			{
				// Cleared even when getFontByName throws, so a later call does not run with
				// warnings suppressed.
				_suppressUsedButNotDefinedMessage = false;
			}
		} // for loop
			
		// Reached when no name returns a font, for instance when the list is empty.
		return HELVETICA;
	}

	/**
	 * Resolves one family name against the weight and style of source. The cache key joins all
	 * three in lowercase, e.g. Arial, bold, normal gives "arial+bold+normal".
	 */
	private ILogicalFont getFontByName(RenderingContext rc, ObjectWithAttributes source, String font_name)
	{
		// Removes one leading and one trailing quote. The second length check matters for a lone
		// quote character: the first strip leaves an empty string, and charAt would otherwise
		// fail.
		if (font_name != null && font_name.length() > 0)
		{
			char c = font_name.charAt(0);
			if (c == '"' || c == '\'')
			{
				font_name = font_name.substring(1, (font_name.length()  - 1) + 1);
			}
			
			if (font_name.length() > 0)
			{
				c = font_name.charAt(font_name.length()  - 1);
				if (c == '"' || c == '\'')
				{
					font_name = font_name.substring(0, (font_name.length()  - 1) + 0);
				}
			}
		}

		String font_weight = source.get((short) 72).getString(source);
		String font_style = source.get((short) 70).getString(source);

		String combined = new StringBuffer().append(font_name).append("+").append(font_weight).append("+").append(font_style).toString();
		// The name keeps its original letter case for the callback and setWindowsName, while the
		// key and the database lookup use lowercase.
		String windowsName = font_name;

		combined = combined.toLowerCase();
		font_name = font_name.toLowerCase();
		// A cache hit returns whatever was stored before, fallbacks included.
		ILogicalFont ilog = (ILogicalFont)_documentFonts.get(combined);
		if (null != ilog)
		{
			return ilog;
		}
		String combinedBeforeSubstitution = combined;

		// search for the registered font
		FontDatabase db = FontDatabase.instance();
		// Only the name is lowercased; weight and style reach the database as given.
		FontDatabaseMatchResult result = db.getBestMatch(font_name, font_weight, font_style);
		// A family the database lacks may come from the caller's font callback.
		if (null == result)
		{
			result = rc.getFontFromCallback(font_name, windowsName);
		}
		// An unknown name before the last one of a list gives null, so the list goes on.
		if (null == result && _suppressUsedButNotDefinedMessage)
		{
			return null;
		}
		if (null == result)
		{
			Logger.getLogger().warning(new StringBuffer().append("no font found for name='").append(font_name).append("' weight='").append(font_weight).append("' style='").append(font_style).append("'").toString());

			// Only the exact words "bold" and "italic" pick a styled face, so weight 700 with
			// style normal gets plain HELVETICA.
			if ("bold".equals(font_weight) && "italic".equals(font_style))
			{
				ilog = HELVETICABOLDITALIC;
			}
			else if ("bold".equals(font_weight))
			{
				ilog = HELVETICABOLD;
			}
			else if ("italic".equals(font_style))
			{
				ilog = HELVETICAITALIC;
			}
			else
			{
				ilog = HELVETICA;
			}
			// Cached under the combined key, so the warning appears once per name, weight and
			// style.
			_documentFonts.put(combined, ilog);
			return ilog;
		}

		ibex4.fontdatabase.FontDatabaseEntry entry = result.entry;
		// Type 1 entries carry a ready logical font and need no loading.
		if (entry.type == 1)
		{
			_documentFonts.put(combined, entry.logical);
			ilog = entry.logical;
			return ilog;
		}

		// Types 4 and 2 both use the TrueType loader; makeTTFont reads type 4 from the entry's
		// in-memory data and type 2 from its file.
		if (entry.type == 4)
		{
			ilog = loadTrueTypeFont(rc, result, entry, font_name, font_style, combined, windowsName, combinedBeforeSubstitution);
		}

		if (entry.type == 2)
		{
			ilog = loadTrueTypeFont(rc, result, entry, font_name, font_style, combined, windowsName, combinedBeforeSubstitution);
		}

		if (entry.type == 3)
		{
			ilog = loadType1Font(rc, result, entry, font_name, font_style, combined, windowsName, combinedBeforeSubstitution);
		}

		// Any other entry type leaves ilog null and gets Helvetica, cached like other failures.
		if (ilog == null)
		{
			ilog = HELVETICA;
			_documentFonts.put(combined, ilog);
			if (!combined.equals(combinedBeforeSubstitution))
			{
				_documentFonts.put(combinedBeforeSubstitution, ilog);
			}
		}

		if (null != ilog)
		{
			return ilog;
		}

		ILogicalFont ilogical_result=null;
		
		if (null != font_name)
		{
			font_name = font_name.trim();
		}

		if (null != font_name && font_name.length() != 0)
		{
			ilogical_result = (ILogicalFont)_documentFonts.get(font_name.toLowerCase());
			if (ilogical_result == null)
			{
				if (false == _suppressUsedButNotDefinedMessage)
				{
					Object[] parameters = new Object[]{new StringBuffer().append("'").append(font_name).append("'").toString(), _fallback.getBaseFont()};
					Logger.getLogger().warning(new StringBuffer().append("Font ").append(font_name).append(" cannot be found, using ").append(_fallback.getBaseFont()).toString());
				}
				ilogical_result = _fallback;

				_documentFonts.put(font_name.toLowerCase(), ilogical_result);
			}
		}
		else
		{
			Logger.getLogger().warning(new StringBuffer().append("Empty or null font-name using ").append(_fallback.getBaseFont()).toString());
			ilogical_result = _fallback;
		}

		return ilogical_result;
	}

	/**
	 * Loads the TrueType face for entry, registers it under combined, and returns Helvetica when
	 * nothing loads. When the match asks for fake bold, the face under "name+normal+style" is
	 * loaded or reused and wrapped in a BoldFontShim cached under combined. If that face is still
	 * missing, the code goes on to load entry directly.
	 */
	private ILogicalFont loadTrueTypeFont(RenderingContext rc, FontDatabaseMatchResult result, FontDatabaseEntry entry, String fontName, String fontStyle, String combined, String windowsName, String combinedBeforeSubstitution)
	{
		if (null != result && result.useFakeBold)
		{
			// Use the normal version, but convert added boldness/italic to the BoldFontShim
			String combined2 = new StringBuffer().append(fontName).append("+").append("normal+").append(fontStyle).toString();

			ILogicalFont normalVersion = (ILogicalFont)_documentFonts.get(combined2);
			if (normalVersion == null)
			{
				makeTTFont(rc, entry, combined2, true, windowsName, entry.truetype_collection_index);
				normalVersion = (ILogicalFont)_documentFonts.get(combined2);
			}
			if (normalVersion != null)
			{
				BoldFontShim shim = new BoldFontShim(normalVersion);
				_documentFonts.put(combined, shim);
				return shim;
			}
		}

		ILogicalFont ilog = null;

		try
		{
			// Every font is built as a Unicode font.
			boolean unicode = true;
			makeTTFont(rc, entry, combined, unicode, windowsName, entry.truetype_collection_index);
			ilog = (ILogicalFont)_documentFonts.get(combined);
			if (ilog != null && !combined.equals(combinedBeforeSubstitution))
			{
				_documentFonts.put(combinedBeforeSubstitution, ilog);
			}
		}
		catch(Exception err)
		{
			ilog = HELVETICA;
			_documentFonts.put(combined, ilog);
			if (!combined.equals(combinedBeforeSubstitution))
			{
				_documentFonts.put(combinedBeforeSubstitution, ilog);
			}
		}

		// makeTTFont stores nothing when the reader builds no font, which leads here.
		if (null == ilog)
		{
			ilog = HELVETICA;
			_documentFonts.put(combined, ilog);
			if (!combined.equals(combinedBeforeSubstitution))
			{
				_documentFonts.put(combinedBeforeSubstitution, ilog);
			}
		}
		return ilog;
	}

	// @param name is the name as used in the font-family="name" property
	// 		basically the name of the font that is used when calling setFont()
	//
	public void makeTTFont(RenderingContext rc, FontDatabaseEntry entry, String name, boolean unicode, String windowsName, int ttc_collection_index)
	{
		// An in-memory entry with no file name is given a random one, written back into the entry,
		// so the null check below passes and later calls with the same entry hit the same file
		// key.
		if (entry.type == 4 && (entry.filename==null || entry.filename.length() == 0))
		{
			entry.filename= UUID.randomUUID().toString();
		}

		if (entry.filename == null || name == null)
		{
			return;
		}

		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		buff.append(entry.filename).append("-true-").append(unicode);
		// Keyed by file name and collection index, so every name mapped to one face shares one
		// font object and one unique name.
		String fontFileKey = entry.filename + "#" + ttc_collection_index;
		ILogicalFont existing = (ILogicalFont)_truetype_fonts_by_filename.get(fontFileKey);
		if (null != existing)
		{
			// A version of the font has already been setup
			// reuse for this document
			_documentFonts.put(name.toLowerCase(), existing);
			return;
		}

		// particular version of font has not been used yet

		TTFFileReader reader = new TTFFileReader();
		try
		{
			if (entry.type == 4)
			{
				// Type 4 reads the bytes held in the entry; other types read the named file.
				reader.load(rc, entry.font_data, ttc_collection_index);
			}
			else
			{
				reader.load(rc, entry.filename, ttc_collection_index);
			}

			ILogicalFont readFont = reader.makeUnicodeFont(rc);
			if (readFont != null)
			{
				// Subsetting follows the rendering settings, and unique names count up from this
				// factory's counter, e.g. F-0 then F-1.
				readFont.canSubset(rc.Settings.SubsetFonts);
				buff.setLength(0);
				buff.append("F-").append(_fontNumberSource++);
				readFont.setUniqueName(buff.toString());
				readFont.setWindowsName(windowsName);
				_documentFonts.put(name.toLowerCase(), readFont);
				// Only a successful load enters the file cache, so after a failure another name
				// for the same file tries again.
				_truetype_fonts_by_filename.put(fontFileKey, readFont);
			}
		}
		catch(IbexException e)
		{
			// Both catches log and map the name to _fallback, so the caller finds a font in the
			// cache instead of an exception.
			Logger.getLogger().warning(new StringBuffer().append("Failed to load truetype font ").append(name).append(" from file ").append(entry.filename).append(" using ").append(_fallback.getBaseFont()).toString(), e);
			_documentFonts.put(name.toLowerCase(), _fallback);
		}
		catch(Exception e)
		{
			Logger.getLogger().warning(new StringBuffer().append("Failed to load truetype font ").append(name).append(" from file ").append(entry.filename).append(" using ").append(_fallback.getBaseFont()).toString(), e);
			_documentFonts.put(name.toLowerCase(), _fallback);
		}
	}

	/**
	 * Always HELVETICA, whatever a factory's _fallback holds.
	 */
	public static ILogicalFont getFallback_DEP()
	{
		return HELVETICA;
	}

	/**
	 * Type 1 counterpart of loadTrueTypeFont, with the same fake-bold shim and Helvetica
	 * fallbacks; makeType1Font needs both the pfb and the pfm file names from the entry.
	 */
	private ILogicalFont loadType1Font(RenderingContext rc, FontDatabaseMatchResult result, FontDatabaseEntry entry, String fontName, String fontStyle, String combined, String windowsName, String combinedBeforeSubstitution)
	{
		if (null != result && result.useFakeBold)
		{
			// Use the normal version, but convert added boldness/italic to the BoldFontShim
			String combined2 = new StringBuffer().append(fontName).append("+").append("normal+").append(fontStyle).toString();
			ILogicalFont normalVersion = (ILogicalFont)_documentFonts.get(combined2);
			if (normalVersion == null)
			{
				makeType1Font(rc, combined2, entry.filename, entry.filename_pfm, true, windowsName);
				normalVersion = (ILogicalFont)_documentFonts.get(combined2);
			}
			if (normalVersion != null)
			{
				BoldFontShim shim = new BoldFontShim(normalVersion);
				_documentFonts.put(combined, shim);
				return shim;
			}
		}

		ILogicalFont ilog = null;

		try
		{
			boolean unicode = true;
			makeType1Font(rc, combined, entry.filename, entry.filename_pfm, unicode, windowsName);
			ilog = (ILogicalFont)_documentFonts.get(combined);
			if (ilog != null && !combined.equals(combinedBeforeSubstitution))
			{
				_documentFonts.put(combinedBeforeSubstitution, ilog);
			}
		}
		catch(Exception err)
		{
			ilog = HELVETICA;
			_documentFonts.put(combined, ilog);
			if (!combined.equals(combinedBeforeSubstitution))
			{
				_documentFonts.put(combinedBeforeSubstitution, ilog);
			}
		}

		if (null == ilog)
		{
			ilog = HELVETICA;
			_documentFonts.put(combined, ilog);
			if (!combined.equals(combinedBeforeSubstitution))
			{
				_documentFonts.put(combinedBeforeSubstitution, ilog);
			}
		}
		return ilog;
	}
	
	/**
	 * Loads a Type 1 font from its outline (pfb) and metrics (pfm) files and maps the lowercased
	 * name to it. A missing file name or name leaves the cache untouched, which loadType1Font then
	 * treats as failure.
	 */
	public void makeType1Font(RenderingContext rc, String name, String filename_pfb, String filename_pfm, boolean unicode, String windowsName)
	{
		if (filename_pfb == null || filename_pfm == null || name == null)
		{
			return;
		}

		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		buff.append(filename_pfb).append("-true-").append(unicode);
		// Reuse depends on the pfm file alone; the pfb name takes no part.
		ILogicalFont existing = (ILogicalFont)_type1fontsByFileName.get(filename_pfm);
		if (null != existing)
		{
			// A version of the font has already been setup
			// reuse for this document
			_documentFonts.put(name.toLowerCase(), existing);
			return;
		}

		Type1FileReader reader = new Type1FileReader();
		try
		{
			reader.load(rc, filename_pfb, filename_pfm);

			ILogicalFont readFont = reader.makeUnicodeFont();
			if (readFont != null)
			{
				readFont.canSubset(rc.Settings.SubsetFonts);
				buff.setLength(0);
				// These names start with "Font-" but draw on the same counter as TrueType fonts,
				// e.g. F-0 followed by Font-1.
				buff.append("Font-").append(_fontNumberSource++);
				readFont.setUniqueName(buff.toString());
				readFont.setWindowsName(windowsName);
				_documentFonts.put(name.toLowerCase(), readFont);
				_type1fontsByFileName.put(filename_pfm, readFont);
			}
		}
		catch(IbexException e)
		{
			Logger.getLogger().warning(new StringBuffer().append("Failed to load truetype font ").append(name).append(" from file ").append(filename_pfb).append("/").append(filename_pfm).append(" using ").append(_fallback.getBaseFont()).toString(), e);
			// As in makeTTFont, a failure maps the name to _fallback and leaves the file cache
			// without an entry.
			_documentFonts.put(name.toLowerCase(), _fallback);
		}
		catch(Exception e)
		{
			Logger.getLogger().warning(new StringBuffer().append("Failed to load truetype font ").append(name).append(" from file ").append(filename_pfb).append("/").append(filename_pfm).append(" using ").append(_fallback.getBaseFont()).toString(), e);
			_documentFonts.put(name.toLowerCase(), _fallback);
		}
	}
	
}
