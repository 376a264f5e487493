package ibex4.config;

/**
 * This class maintains all configurable values for the renderer.
 */
public class UA2 {
	public final static String MinimumWidth = "1cm";

    public static boolean PreferColumnsSpannedOverWidthOnCells = true;  // columns spanned overrides the width attribute
    /**
     * These flags are non-final statics, so changing one affects every rendering in the same class
     * loader.
     */
    public static boolean SecurityEnableDigitalSigning = false;
    public static boolean LinkToFirstPageOfIDBlockNotLast = true;

    public static boolean LogFontRegistryDetails = false;

	public static final String DefaultForegroundColor = "black";

	public static boolean LogFontMatchingProcess = false;

	public static final int IMAGE_QUALITY_DEFAULT = 100;

}
