/*
 * String constants for four-character table tags. Matching is case-sensitive: upper-case tags such
 * as GSUB and GPOS sit beside lower-case ones such as glyf and head.
 */
package ibex4.fonts.truetype.tables;

/**
 * Tags of the font tables known to the font reader.
 */
public class TableNames
{	
	  public static final String OS2 = "OS/2";
	  public static final String PCLT = "PCLT";
	  public static final String KERN = "kern";
	  public static final String FPGM = "fpgm";
	  public static final String HEAD = "head";
	  public static final String HHEA = "hhea";
	  public static final String LOCA = "loca";
	  public static final String MAXP = "maxp";
	  /**
	   * The trailing space pads this tag to four characters, and a match needs that space kept.
	   */
	  public static final String CVT_ = "cvt ";
	  public static final String PREP = "prep";
	  public static final String GLYF = "glyf";
	  public static final String HMTX = "hmtx";
	  public static final String CMAP = "cmap";
	  public static final String POST = "post";
	  public static final String NAME = "name";
	  public static final String GSUB = "GSUB";
	  public static final String GPOS = "GPOS";
	
}
