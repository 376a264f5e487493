/*
 * Parses a TrueType font, or one font inside a TrueType collection, into a TTFileInMemory and
 * builds a LogicalCompositeFont for Unicode text from it. Both load overloads read the font tables
 * in a fixed order. Along the way they fill the Unicode-to-glyph and glyph-to-Unicode maps and a
 * map from Unicode values to WinAnsi codes. makeUnicodeFont then passes those maps, the glyph
 * metrics and the ascender and descender to the new font, and turns kern-table pairs into kerning
 * between WinAnsi codes. load must run first, because every other method reads the table data it
 * leaves in _sourceFileInMemory.
 */
package ibex4.fonts;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.exceptions.NoSuchTableException;
import ibex4.fonts.truetype.tables.HeadTable;
import ibex4.fonts.truetype.tables.KerningSubTable;
import ibex4.fonts.truetype.tables.KerningTable;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;
import ibex4.utils.helpers.IntHelper;

import java.util.Iterator;

public class TTFFileReader 
{
    /**
     * Collection index 0 is treated as a plain font, so the table directory is read from offset 0
     * and the collection header is never read.
     */
    public static final int TTC_NOT_A_COLLECTION = 0;
	
    private static final int MACSTYLE_BOLD = 0x01;
    private static final int MACSTYLE_ITALIC = 0x02;
	
    /**
     * The map from unicode values to ANSI codes that concerns us.
     */
    GenericMap _ansiCodesForUnicodeValue;
	
    private GenericMap _glyphIndexToUnicode = new GenericMap();
    private GenericMap _unicodeToGlyphIndex = new GenericMap();
    private TTFileInMemory _sourceFileInMemory;

    /**
     * Any exception from loading or parsing is rethrown wrapped in IbexException, including one
     * for a missing required table; only the pclt and kern tables may be absent.
     */
    public void load(RenderingContext rc, String file_name, int ttc_collection_index)
    {
    	try
    	{
    		int start_offset = 0;
    		
    		if (ttc_collection_index == TTC_NOT_A_COLLECTION)
    		{
    			_sourceFileInMemory = new TTFileInMemory();
    	
    			//load the ttf or ttc file...
    			_sourceFileInMemory.load(rc, file_name);
    		}
    		else
    		{
    			start_offset = loadSourceFileFromTTC(rc, file_name, ttc_collection_index);
    		}

    		// The offset is 0 for a single font, or the selected font's offset inside the
    		// collection; each later read finds its table through this directory.
    		_sourceFileInMemory.readTableDirectory(start_offset);
    		_sourceFileInMemory.readHead();
    		_sourceFileInMemory.readMaxp();
    		_sourceFileInMemory.readHhea();
    		_sourceFileInMemory.readGPOSTable();
    		// Takes the hhea table read just above, so hhea must be read before hmtx.
    		_sourceFileInMemory.readHmtx(_sourceFileInMemory.getHorizontalHeaderTable());
			// Must run before readCmap, which receives _ansiCodesForUnicodeValue; until this runs
			// that field is still null.
			initialiseAnsiTables();
    		
    		_sourceFileInMemory.readOS2();
    		_sourceFileInMemory.readLoca();
    		try { _sourceFileInMemory.readPclt(); } catch(NoSuchTableException e) {}
    		_sourceFileInMemory.readNameTable();
    		
    		try 
    		{
    			// The kern table is read only when the font has one; otherwise getKerningTable may
    			// stay null, and calculateAnsiKerning allows for that.
    			if (_sourceFileInMemory.tableExists("kern"))
    				_sourceFileInMemory.readKerningTable();
    		}
    		catch(NoSuchTableException e) 
    		{
    			// Doesn't matter.
    		}

    		_sourceFileInMemory.readCmap(_unicodeToGlyphIndex, _glyphIndexToUnicode, _ansiCodesForUnicodeValue);

    		_sourceFileInMemory.readPostTable();

			_sourceFileInMemory.setIsAdobeRoman(getIsAbobeRoman());
    	}
    	catch(Exception e)
    	{
    		throw new IbexException(e);
    	}
    }
    
    /**
     * Reads the same tables in the same order as the path overload, except that no GPOS table is
     * read here.
     */
    public void load(RenderingContext rc, byte[] font_data, int ttc_collection_index)
    {
    	try
    	{
    		int start_offset = 0;
    		
    		if (ttc_collection_index == TTC_NOT_A_COLLECTION)
    		{
    			_sourceFileInMemory = new TTFileInMemory();
    	
    			//load the ttf or ttc file...
    			_sourceFileInMemory.load(rc, font_data);
    		}
    		else
    		{
    			start_offset = loadSourceFileFromTTC(rc, font_data, ttc_collection_index);
    		}

    		_sourceFileInMemory.readTableDirectory(start_offset);
    		_sourceFileInMemory.readHead();
    		_sourceFileInMemory.readMaxp();
    		_sourceFileInMemory.readHhea();
    		_sourceFileInMemory.readHmtx(_sourceFileInMemory.getHorizontalHeaderTable());
			initialiseAnsiTables();
    		
    		_sourceFileInMemory.readOS2();
    		_sourceFileInMemory.readLoca();
    		try { _sourceFileInMemory.readPclt(); } catch(NoSuchTableException e) {}
    		_sourceFileInMemory.readNameTable();
    		try 
    		{
    			if (_sourceFileInMemory.tableExists("kern"))
    				_sourceFileInMemory.readKerningTable();
    		}
    		catch(NoSuchTableException e) 
    		{
    			// Doesn't matter.
    		}
    		_sourceFileInMemory.readCmap(_unicodeToGlyphIndex, _glyphIndexToUnicode, _ansiCodesForUnicodeValue);
    		_sourceFileInMemory.readPostTable();

    		_sourceFileInMemory.setIsAdobeRoman(getIsAbobeRoman());
    	}
    	catch(Exception e)
    	{
    		throw new IbexException(e);
    	}
    }

	/**
	 * Loads the whole collection and reads its header, then returns the start of the requested
	 * font's table directory, narrowed from long to int.
	 */
	private int loadSourceFileFromTTC(RenderingContext rc, String file_name,
			int ttc_collection_index) {
		int start_offset;
		_sourceFileInMemory = new TTFileInMemory();

		//load the ttf or ttc file...
		_sourceFileInMemory.load(rc, file_name);
		
		_sourceFileInMemory.readTTCCollectionTable();
		
		start_offset = (int) _sourceFileInMemory.getCollectionOffset(ttc_collection_index);
		return start_offset;
	}

    private int loadSourceFileFromTTC(RenderingContext rc, byte[] font_data,
			int ttc_collection_index) {
		int start_offset;
		_sourceFileInMemory = new TTFileInMemory();

		//load the ttf or ttc file...
		_sourceFileInMemory.load(rc, font_data);
		
		_sourceFileInMemory.readTTCCollectionTable();
		
		start_offset = (int) _sourceFileInMemory.getCollectionOffset(ttc_collection_index);
		return start_offset;
	}

    /**
     * Maps each Unicode value to the list of WinAnsi codes, from 32 up to size() minus one, that
     * encode it. Codes below 32 get no entry. When two codes share one Unicode value, both are
     * appended to the same list in ascending order.
     */
    private void initialiseAnsiTables()
    {
    	_sourceFileInMemory.initialiseAnsiWidths();
    	
		_ansiCodesForUnicodeValue = new GenericMap();
		for(int ansiCode = 32;ansiCode < WinAnsiEncoding.size();++ansiCode)
		{
			int unicodeValue = WinAnsiEncoding.getUnicodeForAnsi(ansiCode);
			GenericList ansiValues = (GenericList)_ansiCodesForUnicodeValue.getObject(unicodeValue);
			if(ansiValues == null)
			{
				ansiValues = new GenericList();
				_ansiCodesForUnicodeValue.setObject(unicodeValue,ansiValues);
			}
			ansiValues.add(ansiCode);
		}    	
    }
	
    /**
     * With no head table the value is returned unscaled.
     */
    int toPDFUnits(int n)
    {
    	HeadTable head = _sourceFileInMemory.getHeadTable();
    	if(head != null)
    		return head.convertTTFToPDF(n);
    	return n;
    }

    /**
     * True only if every non-null name for codes 1 to 255, other than notdef, is in the Adobe
     * standard Latin set; a single name outside that set makes it false.
     */
    private boolean getIsAbobeRoman()
    {
		boolean isAdobeRoman=true;
		for(int characterCode=1;characterCode < 256; ++characterCode)
		{
			String unicodeName = WinAnsiEncoding.getUnicodeNameForAnsi(characterCode);
			if(unicodeName != null && !unicodeName.equals("notdef") && !AdobeStandardLatinCharacterSet.contains(unicodeName))
				isAdobeRoman = false;
		}
		return isAdobeRoman;
    }

    /**
     * Looks up each Unicode value in the glyph's metric and gathers its WinAnsi codes. An index
     * outside the metrics array gives an empty list, and null entries are skipped.
     */
    GenericList getAnsiCodesForGlyph(int glyph)
    {
    	GlyphMetric[] metrics = _sourceFileInMemory.getMetrics();
    	GenericList results = new GenericList();

    	if(glyph < 0 || glyph >= metrics.length)
    		return results;

    	for(int uc=0;uc < metrics[glyph]._unicodeCodes.size(); ++uc)
    	{
    		Object obj = metrics[glyph]._unicodeCodes.get(uc);
    		if(obj == null)
    			continue;
    		int unicodeValue = IntHelper.intFromObject(metrics[glyph]._unicodeCodes.get(uc));
    		GenericList ansiValues = (GenericList)_ansiCodesForUnicodeValue.getObject(unicodeValue);
    		if(ansiValues != null)
    		{	    			
    			Iterator iitr = ansiValues.iterator();
    			while(iitr.hasNext())
    			{
    				Object i = iitr.next();
    				results.add(i);
    			}
    		}
    	}

    	return results;
    }
    
	void calculateAnsiKerning(LogicalCompositeFont font)
	{
		KerningTable kernTable = _sourceFileInMemory.getKerningTable();
		
		if(kernTable == null)
			return;
		
		for(int subTable=0;subTable < kernTable.subTables.length; ++subTable)
		{
			KerningSubTable st = kernTable.subTables[subTable];

			for(int entry=0;entry < st.nPairs; ++entry)
			{
				// Each pair takes three ints: left glyph, right glyph, adjustment; for example,
				// entry 2 reads data[6], data[7] and data[8].
				int glyph1 = st.data[entry*3 + 0];
				int glyph2 = st.data[entry*3 + 1];
				int adjustment = st.data[entry*3 + 2];
				
				if(glyph1 == 0 || glyph2 == 0 || adjustment == 0)
					continue;

				GenericList list1 = getAnsiCodesForGlyph(glyph1);
				GenericList list2 = getAnsiCodesForGlyph(glyph2);
				
				// Every code of the first glyph is paired with every code of the second. If glyph1
				// maps to {65} and glyph2 to {86, 118}, the pairs (65,86) and (65,118) both get
				// the adjustment in PDF units.
				for(int a=0;a < list1.size(); ++a)
					for(int b=0;b < list2.size(); ++b)
					{
						int cc1 = IntHelper.intFromObject(list1.get(a));
						int cc2 = IntHelper.intFromObject(list2.get(b));
						font.setKerningX((char)cc1,(char)cc2,toPDFUnits(adjustment));						
					}
			}
		}
	}
	 
    public LogicalCompositeFont makeUnicodeFont(RenderingContext rc)
    {
    	LogicalCompositeFont font = new LogicalCompositeFont();

    	font.setTTFFile(_sourceFileInMemory);
    	
        // A font without a name gets the current time in milliseconds as its base font name.
        String fontName = _sourceFileInMemory.getFontName();
        if (fontName == null)
            fontName = Convert.toString(System.currentTimeMillis());
        
        LogicalCIDFontType2 true_type_font = font.getDescendant();
        
        true_type_font.setBaseFont(rc, fontName);

        true_type_font.setUnicodeToGlyphIndexes(_unicodeToGlyphIndex, _glyphIndexToUnicode);
        true_type_font.setGlyphMetrics(_sourceFileInMemory.getMetrics());
        font.setAscender(toPDFUnits(_sourceFileInMemory.getHHEA_Ascender()));
        font.setDescender(toPDFUnits(_sourceFileInMemory.getHHEA_Descender()));
        calculateAnsiKerning(font);
        
        return font;
    }

}
