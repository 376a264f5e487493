package ibex4.logical;

import ibex4.versioning.XVersion;

/**
 * Settings that control formatting and PDF generation.
 */
public class IbexSettings
{
	public int MaxPages = Integer.MAX_VALUE;

	public boolean LinkShowBorders = false;
	/**
	 * When false, SubsetFonts is forced off at generation time whatever its own value.
	 */
	public boolean EmbedTrueTypeFonts = true;

	public boolean LogOverflow = false;

	public char LeaderDot = '.';

	public char LeaderSpace = ' ';

	public boolean OverflowIsVisible = true;

	/**
	 * A 10pt font gives a 12pt line.
	 */
	public String LineHeightNormal = "1.2em";

	/**
	 * The page height and width defaults are A4 portrait.
	 */
	public String PageHeight = "297mm";

	public String PageWidth = "210mm";

	/**
	 * The shifts are half the current font size, so 12pt text moves 6pt down for a subscript or
	 * 6pt up for a superscript.
	 */
	public String BaselineShiftSub = "-0.5em";

	public String BaselineShiftSuper = "0.5em";

	/**
	 * An absolutely height cell is extended to border top, bottom if true
	 */
	public boolean ExpandLastCellOfFixedHeightTable = true;

	public String TableCaptionDefaultWidthPercentage = "30%";

	/**
	 * The user gets an exception in case of an XSLT problem.
	 */
	public boolean ThrowExceptionOnXSTLException = true;

	/**
	 * Default size of a side float, as a percentage
	 */
	public float SideFloatDefaultWidthPercentage = 30;

	/**
	 * Max size of a side float, as a percentage
	 */
	public float SideFloatMaxWidthPercentage = 50;

	/**
	 * Turns off border resolution.
	 */
	public boolean DisableBorderResolution = false;

	/**
	 * If borders are defined small than this, we treat them as NOT there.
	 */
	public int MinimumBorderWidthMilliPts = 50;

	/**
	 * Warn if the columns are wider than the table.
	 */
	public boolean WarnIfColumnsWiderThanTable = false;

	public boolean PermitSpaceCompression = false;

	/**
	 * Permit space compression of periods.
	 */
	public boolean PermitSpaceCompressionOfPeriods = true;

	/**
	 * Keeping a row together also keeps its cells together.
	 */
	public boolean RowKeepImpliesCellKeep = true;

	/**
	 * For debugging only
	 */
	public boolean LogXYOfIdentifiedBlocks = false;

	/**
	 * debug only - reports overflow on regions
	 */
	public boolean LogContentOverflow = false;

	// absolute and relative font sizes
	public String XX_Large = "20.7pt";

	public String X_Large = "17.4pt";

	public String Large = "14.4pt";

	/**
	 * Neighbouring absolute sizes differ by roughly a factor of 1.2; for example, 12.0pt × 1.2 =
	 * 14.4pt.
	 */
	public String Medium = "12.0pt";

	public String Small = "10.0pt";

	public String X_Small = "8.3pt";

	public String XX_Small = "7.0pt";

	/**
	 * These are relative to the inherited size, so Larger on 10pt gives 12pt and Smaller gives
	 * 8pt.
	 */
	public String Larger = "1.2em";

	public String Smaller = "0.8em";

	public boolean AllowPaddingOnRegions = false;

	public boolean ConvertPNGToJPEG = true;

	public int WebRequestTimeout = 1300;

	public boolean SuppressStackDump = true;

	public boolean SuppressUnknownAttributeError = true;

	public int SVGDefaultWidthPoints = 425;

	public int SVGDefaultHeightPoints = 538;

	/**
	 * This field is static, so it is shared by every settings instance.
	 */
	public static boolean _FSVG = false;

	// the image quality. 1 is worst, 100 best
	public int ImageQuality = 100;

	// spacing of the dots on a leaders line
	public float LeaderDotSpacing = 1.0f;

	// spacing of the spaces on a leaders line
	public float LeaderSpaceSpacing = 1.0f;

	public boolean TIFFAsJPEGNotPNG = false;

	public boolean PNGStripAlphaBits = false;

	public boolean DisableKerning = false;

	public boolean DisableNegativeLeading = false;

	public boolean Verbose = false;

	/**
	 * During iterative figuring of allocations of column width, a column is
	 * considered for reduction if it asks for more than x% of the available
	 * window.
	 */
	public float AutoLayoutOnOverflowReduceIfWiderThanPct = 20;

	/**
	 * In a line, which percentage of the extra space goes on spaces.
	 */
	public float JustificationPercentAllocatedToSpaces = 100.0f;

	/**
	 * Number of decimals written for RGB color components.
	 */
	public int DecimalsOnRGBColor = 3;

	public float DoubleBorderProportion = 0.33f;

	public boolean DisableBIDI = false;
	public boolean DisableBIDIShaping = false;

	/**
	 * Font family used if a fully specified font family
	 * name cannot be obtained.
	 */
	public String DefaultFontFamily = "helvetica";

	/**
	 * Base URI used to resolve relative references from the XML.
	 */
	public String BaseURI_XML = "";

	/**
	 * Base URI used to resolve relative references from the XSL.
	 */
	public String BaseURI_XSL = "";

	public void validate()
	{
	}

	// subset the fonts i.e. chop out unused glyphs
	public boolean SubsetFonts = true;

	/**
	 * This is fixed when the settings object is created and cannot be reassigned.
	 */
	public final String Version = XVersion.GetBuildIndependentVersion();

	// size of auto layout header to take into account
	public int AutoLayoutHeaderRowsToConsider = 10;

	// size of auto layout body to take into account
	public int AutoLayoutBodyRowsToConsider = 100;

	// Min width in point of a column
	public int AutoLayoutMinWidthPts = 15;

	// Penalty per spanned row for breaking across a row span
	public int CoverageBreakPenaltyPerRowspan = 400;
	/**
	 * When true, the XSLT result file is kept and its name is logged instead of the file being
	 * deleted.
	 */
	public boolean KeepFOFile = false;
	/**
	 * When true, the temporary file name in the XSLT log message is marked as to be deleted.
	 */
	public boolean DeleteTempFilesOnExit = true;
	/**
	 * When true, an XSLT failure is rethrown as a RuntimeException. When false, it is only logged
	 * and no PDF is produced.
	 */
	public boolean ThrowRuntimeExceptions = true;
	// the number of characters in the FO stream that we try to keep in memory
	public int ReadAheadWindow = 20000;
	// the number of characters that are left in the FO when we read on
	public int ReadAheadStep = 10000;
	// abort on bad spec
	public boolean Strict = false;
	// proportion of the region height above which a footnote is oversize
	public float OversizeFootnoteProportionOfRegionHeight = 0.35f;
	// longest word permitted
	public int LongestPermittedWord = 1024;
	// An autoformat renderer refuses to use table data to determine a column width
	// that's less than this multiplier * number of glyphs
	public int AutoFormatMinWidthMultipler = 2;
	// whether to use the notdef glyph
	public boolean UseNotDef = false;
	// character printed for a soft hyphen
	public int PrintedSoftHyphen = '-';
	public String PDFX_VERSION = "PDF/X-3:2002";
	public boolean DetectEmptyPages = false;
	public int MaxEmptyPagesBeforeException = 5;
	/* enable Korean line wrapping */
	public boolean EnableKoreanLineWrapping = false;
	/* this option ensures that block containing image is
	 not split*/
	public boolean DisableWidowsForLinesWithImages = false;
	public boolean FastImageCopy = true;
	public boolean CacheImages = false;
	
	/*
	Multiplier applied to the rows read ahead for the auto layout of a table of variable size.
	*/
	public int VariableTableReadAheadMultiplier = 2;
	public boolean DrawBaseline = false;	
}
