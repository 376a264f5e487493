/*
 * Holds a Type 1 font as two parts: the PFB file, whose segments make up the font program, and the
 * PFM file with the metrics. Both are read by load. Nearly every metric getter passes straight
 * through to the PFM data, while the font bytes and the three segment lengths come from the PFB
 * segments. load must run first, because the getters read what it parsed.
 */
package ibex4.fonts;

import ibex4.exceptions.IbexException;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;

public class Type1FileInMemory {
	private Type1PFBFile _pfb_file = new Type1PFBFile();
	private Type1PFMFile _pfm_file = new Type1PFMFile();
	
	private String _file_name_pfb;
	private String _file_name_pfm;

	public static final int GLYPHS_IN_MAC_STANDARD_ORDER = 257;
	
	private boolean _isAdobeRoman = false;
	
	/**
	 * The flag is only stored here; callers set it, and nothing in this class computes it.
	 */
	public void setIsAdobeRoman(boolean b)
	{
		_isAdobeRoman = b;
	}

	public boolean getIsAdobeRoman()
	{
		return _isAdobeRoman;
	}
	
	public String getFileName()
	{
		return _file_name_pfb;
	}

	/**
	 * The PFM header is parsed before the PFB file. A failure in either is logged as a warning and
	 * rethrown as IbexException, and the two path fields stay set.
	 */
	public void load(RenderingContext rc, String file_name_pfb, String file_name_pfm)
	{
		_file_name_pfb = file_name_pfb;
		_file_name_pfm = file_name_pfm;
		try
		{
			_pfm_file.load(rc, _file_name_pfm).parseHeader();
			
			_pfb_file.load(rc, _file_name_pfb).parse();
		}
		catch(Exception e)
		{
			Logger.getLogger().warning(e);
			throw new IbexException(e);
		}
	}
	
    public String getFontName()
    {
    	return _pfm_file.getFontName();
    }
    
    public int getWidthOf(int ch, float font_size)
    {
    	if(_pfm_file == null)
    		return (int)(font_size * 1000);
    	return _pfm_file.getWidthOf(ch,font_size);
    }

	public boolean getSupportsCodePoint(int code_point) 
	{
    	if(_pfm_file == null)
    		return false;

		return _pfm_file.getSupportsCodePoint(code_point);
	}

	public int getSubscriptOffset() {
		return _pfm_file.getSubscriptOffset();
	}

	public int getSuperscriptOffset() {
		return _pfm_file.getSuperscriptOffset();
	}

	public int getStrikeoutOffset() {
		return _pfm_file.getStrikeoutOffset();
	}

	public int getStrikeoutThickness() {
		return _pfm_file.getStrikeoutThickness();
	}

	public int getAscender() {
		return _pfm_file.getAscender();
	}

	public int getDescender() {
		return - _pfm_file.getDescender();		// Descender is actually stored as a positive number, but must be negative
	}

	public int getCapHeight() {
		return _pfm_file.getCapHeight();
	}
	
	public float getItalicAngle()
	{
		return _pfm_file.getItalicAngle();
	}
	
	public int getMinWidth()
	{
		return _pfm_file.getMinWidth();
	}
	
	public int getMaxWidth()
	{
		return _pfm_file.getMaxWidth();
	}
	
	public int[] getWidths()
	{
		return _pfm_file.getWidths();
	}

	public int getFirstChar() {
		return _pfm_file.getFirstChar();
	}

	public int getLastChar() {
		return _pfm_file.getLastChar();
	}

	public int getWidthOfNoDefCharacter() {
		return _pfm_file.getWidthOfNoDefCharacter();
	}
    
	/**
	 * Joins the ASCII segment, the encrypted segment and, when present, the trailing segment, in
	 * that order. getLength1 to getLength3 therefore mark the byte boundaries within the result,
	 * and a missing trailing segment counts as length 0.
	 */
	public byte[] getFontData()
	{
		return _pfb_file.getFontData();
	}
	
	public int getLength1()
	{
		return _pfb_file.getLength1();
	}
	
	public int getLength2()
	{
		return _pfb_file.getLength2();
	}
	
	public int getLength3()
	{
		return _pfb_file.getLength3();
	}

	public int getUnderlineThickness()
	{
		return _pfm_file.getUnderlineThickness();
	}

	public int getUnderlineOffset()
	{
		return _pfm_file.getUnderlineOffset();
	}
	
	public int getOverlineOffset()
	{
		return _pfm_file.getOverlineOffset();
	}

	public int getKerningX(int c1, int c2)
	{
    	if(_pfm_file == null)
    		return 0;
		return _pfm_file.getKerningX(c1,c2);
	}

	public int translate(int code_point)
	{
    	if(_pfm_file == null)
    		return code_point;
		return _pfm_file.translate(code_point);
	}
}
