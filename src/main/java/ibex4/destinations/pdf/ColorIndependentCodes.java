/*
 * Holds the byte forms of PDF content-stream operators that do not depend on colour space: text,
 * path, clipping, painting, graphics-state and transform operators. Writers put them next to
 * operands they format themselves. Most arrays hold only the bare operator with no surrounding
 * space, so the caller adds the separators. Subclasses supply the four colour-setting operators,
 * so the same writing code can emit grey, RGB or CMYK colours by asking for them through the
 * abstract getters.
 */
package ibex4.destinations.pdf;

import ibex4.utils.helpers.ByteHelper;

public abstract class ColorIndependentCodes {
    public static final byte[] BEGIN_TEXT=ByteHelper.getBytes("BT");
    /**
     * Unlike most entries this one carries a leading space and a trailing newline, so it can
     * follow the last text operand directly and ends the line.
     */
    public static final byte[] END_TEXT=ByteHelper.getBytes(" ET\n");
    public static final byte[] HORIZONTAL_SCALING=ByteHelper.getBytes("Tz");
    /**
     * An empty array, for writing nothing where an operator slot is optional.
     */
    public static final byte[] NULL_BYTES={};
    public static final byte[] SPACE_BYTES=ByteHelper.getBytes(" ");
    public static final byte[] PERCENT_BYTES=ByteHelper.getBytes("%");
    public static final byte[] CLIP_BYTES=ByteHelper.getBytes("W");
    /**
     * Sets the clip from the current path with the non-zero rule and then ends the path without
     * painting it; the starred form below uses the even-odd rule.
     */
    public static final byte[] CLIP_AND_END_BYTES=ByteHelper.getBytes("W n");
    public static final byte[] CLIP_STAR_AND_END_BYTES=ByteHelper.getBytes("W* n");
    public static final byte[] END_PATH=ByteHelper.getBytes("n");
	public static final byte[] CLOSE_PATH_BYTES=ByteHelper.getBytes("h");
	/**
	 * The first four operands of a text or transform matrix with no rotation or scale; the caller
	 * appends the x and y translation and the operator.
	 */
	public static final byte[] TM_PREFIX_BYTES=ByteHelper.getBytes("1 0 0 1");
	/**
	 * Same as above but with d set to -1, which mirrors the y axis.
	 */
	public static final byte[] TM_PREFIX_BYTES_INVERTED=ByteHelper.getBytes("1 0 0 -1");

	public static final byte[] TL_BYTES=ByteHelper.getBytes("TL");
	public static final byte[] TD_BYTES=ByteHelper.getBytes("Td");
	/**
	 * The array-show operator followed by a newline, for kerned runs written as arrays of strings
	 * and offsets.
	 */
	public static final byte[] OUTPUT_KERNED_BYTES_CR=ByteHelper.getBytes("TJ\n");
	public static final byte[] OUTPUT_NON_KERNED_BYTES=ByteHelper.getBytes("Tj");
    public static final byte[] RENDERMODE_STROKE_BYTES=ByteHelper.getBytes("1 Tr");
    public static final byte[] SET_STROKE_WIDTH_BYTES=ByteHelper.getBytes("w");
    public static final byte[] SET_HORIZONTAL_SCALING_BYTES = ByteHelper.getBytes("Tz");
    public static final byte[] SET_CHAR_SPACING_BYTES = ByteHelper.getBytes("Tc");
    public static final byte[] SET_WORD_SPACING_BYTES = ByteHelper.getBytes("Tw");
    public static final byte[] SET_RISE_BYTES = ByteHelper.getBytes("Ts");


    public static final byte[] GRAPHICS_MOVE_BYTES=ByteHelper.getBytes("m");
    public static final byte[] GRAPHICS_DO_LINE_BYTES=ByteHelper.getBytes("l");
    public static final byte[] GRAPHICS_DO_CURVE_BYTES=ByteHelper.getBytes("c");
    public static final byte[] DRAW_STROKE_BYTES=ByteHelper.getBytes("S");
    public static final byte[] STROKE_PATH_BYTES=ByteHelper.getBytes("s");
    public static final byte[] RECTANGLE_BYTES=ByteHelper.getBytes("re");
    public static final byte[] FILL_BYTES=ByteHelper.getBytes("f");
    public static final byte[] FILL_BYTES_USING_EVEN_ODD_RULE=ByteHelper.getBytes("f*");
    public static final byte[] PUSH_GRAPHICS_STACK_BYTES=ByteHelper.getBytes("q");
    /**
     * Restore of the saved graphics state, with a trailing newline; it must balance an earlier
     * push.
     */
    public static final byte[] POP_GRAPHICS_STACK_BYTES_CR=ByteHelper.getBytes("Q\n");
    public static final byte[] EXECUTE_EXTERNAL_OBJECT_BYTES=ByteHelper.getBytes("Do");
    public static final byte[] CM_TRANSLATE=ByteHelper.getBytes("cm");
    public static final byte[] TM_TRANSLATE=ByteHelper.getBytes("Tm");
    public static final byte[] SET_FONT_BYTES=ByteHelper.getBytes("Tf");//name is Tf
    public static final byte[] SET_FILL_GRAY_BYTES_RGB=ByteHelper.getBytes("g");
    public static final byte[] SET_STROKE_GRAY_BYTES_RGB=ByteHelper.getBytes("G");
	/**
	 * Holds only the stroking RGB operator, with no newline.
	 */
	public static final byte[] SET_STROKING_RGB_CR=ByteHelper.getBytes("RG");
	public static final byte[] SET_NON_STROKING_RGB=ByteHelper.getBytes("rg");
	public static final byte[] SET_NON_STROKING_CMYK=ByteHelper.getBytes("k");
	
	public static final byte[] SET_STROKING_CMYK=ByteHelper.getBytes("K");

	/**
	 * Each subclass returns the operator that matches its colour space, for example g or rg for
	 * fill colour.
	 */
	public abstract byte[] getSetNonStrokingGrayBytes();
	public abstract byte[] getSetStrokingGrayBytes();
	public abstract byte[] getSetNonStrokingColorBytes();
	public abstract byte[] getSetStrokingColorBytes();

}
