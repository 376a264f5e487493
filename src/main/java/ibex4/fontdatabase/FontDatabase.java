/*
 * Keeps a single shared table from font family names to a FontList of up to four faces (roman,
 * bold, italic, bold italic) and picks the closest face for a requested weight and style. The one
 * instance is built during class initialization: the constructor registers built-in logical
 * families, then loadFontData parses an XML config with a FontDatabaseParser that is handed this
 * instance. addFont fills style slots, and setFontSubstitution makes an extra name point at an
 * existing FontList. getBestMatch falls back across slots when a face is missing, logs the
 * mismatch and writes the fallback into the empty slot so later calls for that style find it
 * directly.
 */
package ibex4.fontdatabase;

import ibex4.collections.IbexSortedList;
import ibex4.fonts.FontFactory;
import ibex4.logging.Logger;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.FontDatabaseParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class FontDatabase
{
	private static String WIN_NT_TRUETYPE_FONTS_IN_REGISTRY = "software\\microsoft\\windows nt\\currentversion\\fonts" ;
	private static String WIN_NT_TYPE1_FONTS_IN_REGISTRY = "software\\microsoft\\windows nt\\currentversion\\type 1 installer\\type 1 fonts" ;
	private static String WIN_98_TRUETYPE_FONTS_IN_REGISTRY = "software\\microsoft\\windows\\currentversion\\fonts" ;
	private static String WIN_98_TYPE1_FONTS_IN_REGISTRY = "software\\microsoft\\windows\\currentversion\\type 1 installer\\type 1 fonts" ;
	private static String WIN_NT_SYSTEM_DIR = "system32" ;
	private static String WIN_98_SYSTEM_DIR = "system" ;
	/**
	 * Created during class initialization, so the config is read once, the first time FontDatabase
	 * is used; instance() only returns it.
	 */
	private static FontDatabase m_instance = new FontDatabase() ;
	/**
	 * Keys are family names or aliases; after setFontSubstitution several keys hold the same
	 * FontList object, so a change to that record shows under every one of its names.
	 */
	private IbexSortedList _fonts = new IbexSortedList() ;


	private FontDatabase()
	{
		FontList record ;
		
		// built-in logical fonts (type 1)
		record = new FontList() ;
		record.roman = new FontDatabaseEntry ( FontFactory.TIMES, 1 ) ;
		record.bold = new FontDatabaseEntry ( FontFactory.TIMESBOLD, 1 ) ;
		record.italic = new FontDatabaseEntry ( FontFactory.TIMESITALIC, 1 ) ;
		record.bolditalic = new FontDatabaseEntry ( FontFactory.TIMESBOLDITALIC, 1 ) ;
		_fonts.put ( "times", record ) ;
		
		record = new FontList() ;
		record.roman = new FontDatabaseEntry ( FontFactory.HELVETICA, 1 ) ;
		record.bold = new FontDatabaseEntry ( FontFactory.HELVETICABOLD, 1 ) ;
		record.italic = new FontDatabaseEntry ( FontFactory.HELVETICAITALIC, 1 ) ;
		record.bolditalic = new FontDatabaseEntry ( FontFactory.HELVETICABOLDITALIC, 1 ) ;
		_fonts.put ( "helvetica", record ) ;
		
		record = new FontList() ;
		record.roman = new FontDatabaseEntry ( FontFactory.COURIER, 1 ) ;
		record.bold = new FontDatabaseEntry ( FontFactory.COURIERBOLD, 1 ) ;
		record.italic = new FontDatabaseEntry ( FontFactory.COURIERITALIC, 1 ) ;
		record.bolditalic = new FontDatabaseEntry ( FontFactory.COURIERBOLDITALIC, 1 ) ;
		_fonts.put ( "courier", record ) ;
		
		// zapfdingbats and symbol have only a roman face, so every styled request for them falls
		// back to it, with fake bold when bold is asked for.
		record = new FontList() ;
		record.roman = new FontDatabaseEntry ( FontFactory.ZAPF, 1 ) ;
		_fonts.put ( "zapfdingbats", record ) ;
		
		record = new FontList() ;
		record.roman = new FontDatabaseEntry ( FontFactory.SYMBOL, 1 ) ;
		_fonts.put ( "symbol", record ) ;

		// Runs after the built-ins are registered, so config faces added under a name such as
		// "times" replace the built-in slots rather than being replaced by them.
		loadFontData() ;
	}

	public static FontDatabase instance()
	{
		return m_instance ;
	}

	private void loadFontData()
	{
		// Default path is user.dir, the file separator and ibexconfig.xml; with no user.dir it
		// stays the bare base name, resolved against the working directory.
		String userDir = System.getProperty ("user.dir") ;
		String baseName = "ibexconfig.xml" ;
		String configFileName = baseName ;
		
		if ( null != userDir )
		{
			StringBuffer buff = new StringBuffer ( userDir ) ;
			try
			{
				buff.append (File.separatorChar) ;
				buff.append ( configFileName ) ;
			}
			catch ( Exception ex )
			{
				throw new RuntimeException ( ex ) ;
			}
			
			configFileName = buff.toString() ;
		}
		
		// System properties, not environment variables, override the path: IBEXCONFIG wins, and
		// ibexconfig is read only when IBEXCONFIG is unset or empty, e.g. -Dibexconfig=fonts.xml.
		String env = System.getProperty ("IBEXCONFIG") ;
		if ( null != env && env.length () > 0 )
			configFileName = env ;
		else
		{
			env = System.getProperty ("ibexconfig") ;
			if ( null != env && env.length () > 0 )
			{
				Logger.getLogger().info ( "ibexconfig="+ env ) ;
				configFileName = env ;
			}
		}
		
		Logger.getLogger().info( "loading config from " + configFileName );
		
		InputStream fis = null ;
		try
		{
			FontDatabaseParser parser = new FontDatabaseParser ( this ) ;
			SAXParserFactory factory = SAXParserFactory.newInstance() ;
			SAXParser saxParser = factory.newSAXParser() ;
			try
			{
				// Only a missing file leads to the class path lookup, and that lookup always uses
				// the bare base name, not a path taken from a property.
				fis = new FileInputStream ( configFileName ) ;
			}
			catch ( FileNotFoundException e )
			{
				// fall back to the class path
				String path = baseName ;
				Logger.getLogger().info ( "attempting to load from ClassLoader.getSystemResourceAsStream ["+ path+"]" ) ;
				fis = ClassLoader.getSystemResourceAsStream ( path ) ;
				if ( null == fis )
				{
					Logger.getLogger().info ( "attempting to load from Thread.currentThread().getContextClassLoader().getResourceAsStream ["+ path+"]" ) ;
					fis = Thread.currentThread().getContextClassLoader().getResourceAsStream ( path ) ;
				}
				
				if ( null == fis )
					throw e ;
			}
			
			saxParser.parse ( fis, parser ) ;
			fis.close() ;
		}
		catch ( FileNotFoundException e )
		{
			// No failure here propagates: the database keeps the built-in families plus any faces
			// added before the failure.
			Logger.getLogger().severe ( "FileNotFoundException loading font configuration from " + configFileName );
		}
		catch ( IOException e )
		{
			Logger.getLogger().severe ( "IO exception loading font configuration from " + configFileName );
		}
		catch (Exception e )
		{
			Logger.getLogger().severe ( "exception loading font configuration from " + configFileName );
		}
		finally
		{
			if ( null != fis )
			{
				try
				{
					// After a successful parse the stream was already closed above; errors from
					// this second close are ignored.
					fis.close() ;
				}
				catch ( Exception e2 ) {}
			}
		}
	}

	public IbexSortedList getAll()
	{
		return _fonts ;
	}
	
	/**
	 * Logs at info level, e.g. wanting bold italic arial and getting bold gives: cannot find exact
	 * match for font "arial+bold+italic" using "arial+bold+normal".
	 */
	private void reportMismatch ( String fontName, boolean wantedBold, boolean wantedItalic, boolean satisfiedBold, boolean satisfiedItalic )
	{
		ibex4.utils.StringBuilder msg = new ibex4.utils.StringBuilder() ;
		msg.append ( "cannot find exact match for font \"" ).append ( fontName ) ;
		if ( wantedBold )
			msg.append ( "+bold" ) ;
		else
			msg.append ( "+normal" ) ;
		
		if ( wantedItalic )
			msg.append ( "+italic" ) ;
		else
			msg.append ( "+normal" ) ;
		
		msg.append ( "\"" ) ;

		msg.append ( " using \"" ).append ( fontName )  ;
		if ( satisfiedBold )
			msg.append ( "+bold" ) ;
		else
			msg.append ( "+normal" ) ;
		
		if ( satisfiedItalic )
			msg.append ( "+italic" ) ;
		else
			msg.append ( "+normal" ) ;
		
		msg.append ( "\"" ) ;
		
		Logger.getLogger ().info ( msg.toString() ) ;
	}
	
	/**
	 * Returns null for a null or unknown family and for bold or italic requests that no slot can
	 * serve; otherwise the result holds the chosen entry and whether to embolden it artificially.
	 * No fake-italic flag is ever set, so italic served by an upright face is only logged.
	 */
	public FontDatabaseMatchResult getBestMatch ( String font_name, String font_weight, String font_style )
	{
		if ( null == font_name )
			return null ;
		
		if ( font_name.toLowerCase() == "romand" )
			font_name = "d" ;
		
		// Lookup uses the lowercased name, so "Times" and "TIMES" both find the built-in "times"
		// record.
		FontList list = ( FontList ) _fonts.get ( font_name.toLowerCase() )  ;
		
		if ( null == list )
		{
			Logger.getLogger ().warning ( "no match for font name '" + font_name +"'" ) ;
			return null ;
		}
		
		// Only bold, bolder, 700, 800 and 900 count as bold; null, normal and any other weight
		// take the non-bold paths.
		boolean bold = "bold".equals ( font_weight ) 
			|| "bolder".equals ( font_weight ) 
			|| "900".equals ( font_weight ) 
			|| "800".equals ( font_weight )
			|| "700".equals ( font_weight ) ;
		
		FontDatabaseMatchResult result = new FontDatabaseMatchResult () ;
		
		// Only italic and oblique count as italic; a null style is upright.
		boolean italic = "italic".equals ( font_style ) 
		|| "oblique".equals ( font_style ) ;

		if ( bold && italic )
		{
			// Example: a family with only roman and italic faces. The first bold-italic call takes
			// the italic branch below, returns italic with fake bold and stores italic in
			// bolditalic; the next call lands here, sees bolditalic == italic with bold false, and
			// again sets fake bold, but logs no mismatch.
			if ( null != list.bolditalic )
			{
				result.entry = list.bolditalic ;
				// a slot cached from the italic or roman face still needs fake bold
				result.useFakeBold = ( list.bolditalic == list.italic || list.bolditalic == list.roman ) && !list.bolditalic.bold ;
			}
			else if ( null != list.italic ) // fake bold
			{
				result.entry = list.italic ;
				result.useFakeBold = true ;
				list.bolditalic = list.italic ; // save time next time around
			}
			else if ( null != list.bold ) 
			{
				// A real bold face, though upright, is preferred over faking bold on roman; only
				// the mismatch is logged.
				reportMismatch ( font_name, bold, italic, true, false ) ;
				result.entry = list.bold ;
				list.bolditalic = list.bold ; // save time next time around
			}
			else
			{
				// draw fake bold
				result.entry = list.roman ;
				result.useFakeBold = true ;
				reportMismatch ( font_name, bold, italic, false, false ) ;
				list.bolditalic = list.roman ; // save time next time around
			}
		}
		else if ( bold )
		{
			// Order is bold, then roman with fake bold; the italic-based fallbacks below are
			// reached only when roman is empty.
			if ( null != list.bold )
				result.entry = list.bold ;
			else if ( null != list.roman ) // fake bold
			{
				result.entry = list.roman ;
				result.useFakeBold = true ;
			}
			else if ( null != list.bolditalic ) // fudge it ...
			{
				reportMismatch ( font_name, bold, italic, true, true ) ;
				result.entry = list.bolditalic ;
				list.bold = list.bolditalic ; // save time next time around
			}
			else if ( null != list.italic ) // fudge it ...
			{
				reportMismatch ( font_name, bold, italic, false, true ) ;
				result.entry = list.italic ;
				list.bold = list.italic ; // save time next time around
			}
			else
				return null ;
		}
		else if ( italic )
		{
			// Order is italic, bold italic, roman, then bold; each fallback is logged and cached
			// into the italic slot.
			if ( null != list.italic )
				result.entry = list.italic ;
			else if ( null != list.bolditalic ) // fudge it ...
			{
				reportMismatch ( font_name, bold, italic, true, true ) ;
				result.entry = list.bolditalic ;
				list.italic = list.bolditalic ; // save time next time around
			}
			else if ( null != list.roman )
			{
				reportMismatch ( font_name, bold, italic, false, false ) ;
				result.entry = list.roman ;
				list.italic = list.roman ; // save time next time around
			}
			else if ( null != list.bold ) // fudge it ...
			{
				reportMismatch ( font_name, bold, italic, true, false ) ;
				result.entry = list.bold ;
				list.italic = list.bold ; // save time next time around
			}
			else
				return null ;
		}
		else
		{
			// Plain requests take the roman slot directly, with no fallback, caching or logging.
			result.entry = list.roman ;
		}

		return result ;
	}

	public void setFontSubstitution ( String xmlName, String fontName )
	{
		// The target name is looked up exactly as given, without lowercasing, and must already be
		// registered, so a substitution has to be set after its target is added; otherwise only a
		// warning is logged.
		FontList record = ( FontList ) _fonts.get ( fontName )  ;
		if ( null == record )
		{
			Logger.getLogger ().warning ( "cannot assign font substitution for font name '" + fontName +"', cannot find this font" ) ;
			return ;
		}
		
		_fonts.put ( xmlName, record ) ;
	}

	/**
	 * Builds an entry from parts and files it under the lowercased name; a null name throws
	 * NullPointerException at the lowercase call.
	 */
	public void addFont ( String name, String fileName, String file_name_pfm, boolean bold, boolean italic, boolean true_type,
			int truetype_collection_index )
	{
		FontDatabaseEntry entry = new FontDatabaseEntry () ;
		
		// 2 = TrueType, 3 = PostScript Type 1
		if ( true_type )
			entry.type = 2 ;
		else
			entry.type = 3 ;
		
		entry.name = name ;
		entry.filename = fileName ;
		entry.filename_pfm = file_name_pfm ;
		entry.italic_or_oblique = italic ;
		entry.bold = bold ;
		entry.truetype_collection_index = truetype_collection_index ;
		
		FontList entriesForName = ( FontList ) _fonts.get ( entry.name.toLowerCase() ) ;

		// A new family's first face is also stored as roman, whatever its style, so a family whose
		// only face is bold answers plain requests with that bold face until a regular face
		// arrives.
		if ( null == entriesForName )
		{
				entriesForName = new FontList () ;
				_fonts.put ( entry.name.toLowerCase() , entriesForName ) ;
				entriesForName.roman = entry ;
		}

		// A later face of the same style replaces the earlier one in its slot, including any
		// fallback cached there by getBestMatch.
		if ( entry.bold && entry.italic_or_oblique )
			entriesForName.bolditalic = entry ;
		else if ( entry.bold )
			entriesForName.bold = entry ;
		else if ( entry.italic_or_oblique )
			entriesForName.italic = entry ;
		else
			entriesForName.roman = entry ;
	}
	
	/**
	 * Files a ready-made entry under its name as given, not lowercased, so getBestMatch can find
	 * it only when that name is already lowercase; entries whose name StringHelper.empty reports
	 * as empty are skipped, and the slot rules match the other addFont.
	 */
	public void addFont ( FontDatabaseEntry entry  )
	{
		if ( StringHelper.empty ( entry.name ) )
			return ;
		
		FontList entries_for_name = ( FontList ) _fonts.get ( entry.name ) ;
		
		if ( null == entries_for_name )
		{
				entries_for_name = new FontList () ;
				_fonts.put ( entry.name, entries_for_name ) ;
				entries_for_name.roman = entry ;
		}
		
		if ( entry.bold && entry.italic_or_oblique )
			entries_for_name.bolditalic = entry ;
		else if ( entry.bold )
			entries_for_name.bold = entry ;
		else if ( entry.italic_or_oblique )
			entries_for_name.italic = entry ;
		else
			entries_for_name.roman = entry ;
	}
}
