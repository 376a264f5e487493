/*
 * Loads a Type 1 font from a PFB path and a PFM path into a Type1FileInMemory, then wraps it as a
 * LogicalType1Font whose base font is the PFM font name. load must run before makeUnicodeFont,
 * which reads the loaded source.
 */
package ibex4.fonts;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;

public class Type1FileReader {
    private static final int MACSTYLE_BOLD = 0x01;
    private static final int MACSTYLE_ITALIC = 0x02;
	
    /**
     * The map from unicode values to ANSI codes that concerns us.
     */
    GenericMap _ansiCodesForUnicodeValue;
	
    private GenericMap _unicodeToGlyphIndex = new GenericMap();
    private GenericMap _glyphIndexToUnicode = new GenericMap();
    private Type1FileInMemory _sourceFileInMemory;
    private int[] _ansiWidths;

    /**
     * Each call replaces the previous source with a fresh Type1FileInMemory; any failure is
     * rethrown wrapped in IbexException.
     */
    public void load(RenderingContext rc, String fileName_pfb, String filename_pfm)
    {
    	try
    	{
    		_sourceFileInMemory = new Type1FileInMemory();
    		
    		_sourceFileInMemory.load(rc, fileName_pfb, filename_pfm);
    	}
    	catch(Exception e)
    	{
    		throw new IbexException(e);
    	}
    }

    /**
     * Sets all 256 widths to the notdef width, then maps each Unicode value to the WinAnsi codes
     * from 32 upward that encode it. Codes that share one value go into the same list.
     */
    private void initialiseAnsiTables()
    {
    	_ansiWidths = new int[256];
    	_ansiCodesForUnicodeValue = new GenericMap();
    	int noDefWidth = _sourceFileInMemory.getWidthOfNoDefCharacter();
    	for(int i=0;i < 256; ++i)
    		_ansiWidths[i] = noDefWidth;
    	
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
    
    private boolean isAbobeRoman()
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
     * A font without a name gets the current time in milliseconds as its base font name.
     */
    public LogicalType1FontBase makeUnicodeFont()
    {
    	LogicalType1Font font = new LogicalType1Font();
    	font.setSourceFont(_sourceFileInMemory);
    	String fontName = _sourceFileInMemory.getFontName();
        if (fontName == null)
            fontName = Convert.toString(System.currentTimeMillis());
        font.setBaseFont(fontName);
        
        return font;
    }   
}
