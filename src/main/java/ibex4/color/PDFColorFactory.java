/*
 * Turns FO color values into PDF color operands. insertColorInstruction writes the operand
 * numbers, then the caller's fill or stroke bytes, into a RenderingContext. getColorVector returns
 * the same components as floats. Both read the context's document color space: space 2 goes to the
 * CMYK helpers and any other value to the RGB helpers. The RGB side accepts "#rgb" and "#rrggbb"
 * hex, "rgb(...)", "rgb-icc(...)" and named colors, and can lighten or darken by the color's
 * modifier. The CMYK side accepts rgb-icc values with an rgb or cmyk profile part, plus three
 * named colors. Both maps are filled once when the class loads, so no setup call is needed.
 */
package ibex4.color;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.logging.Logger;
import ibex4.regularex.RegexMatchIterator;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;

/**
* Manages all the instruction strings to command PDF to use color
* mainly product of the RGB, CMYK, RGB-ICC, and CMYK-ICC models
*
*/
public class PDFColorFactory {

	/**
	* the range for RGB colors
	*/
	public static final float RGB_RANGE = 255f;

	/**
	 * Minimum split count for an rgb-icc value: the function name, three sRGB numbers and the
	 * color-space name, so "rgb-icc(255,0,0,rgb)" fills parts 0 to 4.
	 */
	private static final int PARTSREQUIREDFORRGB = 5;
	/**
	 * Minimum split count for the cmyk form: the five parts above plus four CMYK numbers at parts
	 * 5 to 8.
	 */
	private static final int PARTSREQUIREDFORCMYK = 9;

	/**
	 * Every member is static, so no instance is created.
	 */
	private PDFColorFactory() { }

	/**
	 * Maps a color name to a PreCalculatedColor. It keeps the raw 0 to 255 components, which the
	 * lighter and darker paths need, and the ready operand string, which unmodified colors use.
	 */
	private static GenericMap cachedRGBColors;
	/**
	 * Maps a color name to a ready CMYK operand string; it holds only the three entries added at
	 * the end of the static block.
	 */
	private static GenericMap cachedCMYKColors;

	/**
	* factor used to make a color lighter or darker
	*/
	public final static float LIGHTER_DARKER = 0.35f;

	/**
	* Named HTML colors with their RGB components, and the few named CMYK colors
	*/
	static {
		// Several names share the same components, such as gray and grey or aqua and cyan, so
		// either spelling resolves to the same operands.
		cachedRGBColors = new GenericMap();
		cachedRGBColors.add("black", precompute(0, 0, 0));
		cachedRGBColors.add("red", precompute(255, 0, 0));
		cachedRGBColors.add("blue", precompute(0, 0, 255));
		cachedRGBColors.add("aliceblue", precompute(240, 248, 255));
		cachedRGBColors.add("antiquewhite", precompute(250, 235, 215));
		cachedRGBColors.add("aqua", precompute(0, 255, 255));
		cachedRGBColors.add("aquamarine", precompute(127, 255, 212));
		cachedRGBColors.add("azure", precompute(240, 255, 255));
		cachedRGBColors.add("beige", precompute(245, 245, 220));
		cachedRGBColors.add("bisque", precompute(255, 228, 196));
		cachedRGBColors.add("blanchedalmond", precompute(255, 235, 205));
		cachedRGBColors.add("blueviolet", precompute(138, 43, 226));
		cachedRGBColors.add("brown", precompute(165, 42, 42));
		cachedRGBColors.add("burlywood", precompute(222, 184, 135));
		cachedRGBColors.add("cadetblue", precompute(95, 158, 160));
		cachedRGBColors.add("chartreuse", precompute(127, 255, 0));
		cachedRGBColors.add("chocolate", precompute(210, 105, 30));
		cachedRGBColors.add("coral", precompute(255, 127, 80));
		cachedRGBColors.add("cornflowerblue", precompute(100, 149, 237));
		cachedRGBColors.add("cornsilk", precompute(255, 248, 220));
		cachedRGBColors.add("crimson", precompute(220, 20, 60));
		cachedRGBColors.add("cyan", precompute(0, 255, 255));
		cachedRGBColors.add("darkblue", precompute(0, 0, 139));
		cachedRGBColors.add("darkcyan", precompute(0, 139, 139));
		cachedRGBColors.add("darkgoldenrod", precompute(184, 134, 11));
		cachedRGBColors.add("darkgray", precompute(169, 169, 169));
		cachedRGBColors.add("darkgreen", precompute(0, 100, 0));
		cachedRGBColors.add("darkgrey", precompute(169, 169, 169));
		cachedRGBColors.add("darkkhaki", precompute(189, 183, 107));
		cachedRGBColors.add("darkmagenta", precompute(139, 0, 139));
		cachedRGBColors.add("darkolivegreen", precompute(85, 107, 47));
		cachedRGBColors.add("darkorange", precompute(255, 140, 0));
		cachedRGBColors.add("darkorchid", precompute(153, 50, 204));
		cachedRGBColors.add("darkred", precompute(139, 0, 0));
		cachedRGBColors.add("darksalmon", precompute(233, 150, 122));
		cachedRGBColors.add("darkseagreen", precompute(143, 188, 143));
		cachedRGBColors.add("darkslateblue", precompute(72, 61, 139));
		cachedRGBColors.add("darkslategray", precompute(47, 79, 79));
		cachedRGBColors.add("darkslategrey", precompute(47, 79, 79));
		cachedRGBColors.add("darkturquoise", precompute(0, 206, 209));
		cachedRGBColors.add("darkviolet", precompute(148, 0, 211));
		cachedRGBColors.add("deeppink", precompute(255, 20, 147));
		cachedRGBColors.add("deepskyblue", precompute(0, 191, 255));
		cachedRGBColors.add("dimgray", precompute(105, 105, 105));
		cachedRGBColors.add("dimgrey", precompute(105, 105, 105));
		cachedRGBColors.add("dodgerblue", precompute(30, 144, 255));
		cachedRGBColors.add("firebrick", precompute(178, 34, 34));
		cachedRGBColors.add("floralwhite", precompute(255, 250, 240));
		cachedRGBColors.add("forestgreen", precompute(34, 139, 34));
		cachedRGBColors.add("fuchsia", precompute(255, 0, 255));
		cachedRGBColors.add("gainsboro", precompute(220, 220, 220));
		cachedRGBColors.add("ghostwhite", precompute(248, 248, 255));
		cachedRGBColors.add("gold", precompute(255, 215, 0));
		cachedRGBColors.add("goldenrod", precompute(218, 165, 32));
		cachedRGBColors.add("gray", precompute(128, 128, 128));
		cachedRGBColors.add("grey", precompute(128, 128, 128));
		cachedRGBColors.add("green", precompute(0, 128, 0));
		cachedRGBColors.add("greenyellow", precompute(173, 255, 47));
		cachedRGBColors.add("honeydew", precompute(240, 255, 240));
		cachedRGBColors.add("hotpink", precompute(255, 105, 180));
		cachedRGBColors.add("indianred", precompute(205, 92, 92));
		cachedRGBColors.add("indigo", precompute(75, 0, 130));
		cachedRGBColors.add("ivory", precompute(255, 255, 240));
		cachedRGBColors.add("khaki", precompute(240, 230, 140));
		cachedRGBColors.add("lavender", precompute(230, 230, 250));
		cachedRGBColors.add("lavenderblush", precompute(255, 240, 245));
		cachedRGBColors.add("lawngreen", precompute(124, 252, 0));
		cachedRGBColors.add("lemonchiffon", precompute(255, 250, 205));
		cachedRGBColors.add("lightblue", precompute(173, 216, 230));
		cachedRGBColors.add("lightcoral", precompute(240, 128, 128));
		cachedRGBColors.add("lightcyan", precompute(224, 255, 255));
		cachedRGBColors.add("lightgoldenrodyellow", precompute(250, 250, 210));
		cachedRGBColors.add("lightgray", precompute(211, 211, 211));
		cachedRGBColors.add("lightgreen", precompute(144, 238, 144));
		cachedRGBColors.add("lightgrey", precompute(211, 211, 211));
		cachedRGBColors.add("lightpink", precompute(255, 182, 193));
		cachedRGBColors.add("lightsalmon", precompute(255, 160, 122));
		cachedRGBColors.add("lightseagreen", precompute(32, 178, 170));
		cachedRGBColors.add("lightskyblue", precompute(135, 206, 250));
		cachedRGBColors.add("lightslategray", precompute(119, 136, 153));
		cachedRGBColors.add("lightslategrey", precompute(119, 136, 153));
		cachedRGBColors.add("lightsteelblue", precompute(176, 196, 222));
		cachedRGBColors.add("lightyellow", precompute(255, 255, 224));
		cachedRGBColors.add("lime", precompute(0, 255, 0));
		cachedRGBColors.add("limegreen", precompute(50, 205, 50));
		cachedRGBColors.add("linen", precompute(250, 240, 230));
		cachedRGBColors.add("magenta", precompute(255, 0, 255));
		cachedRGBColors.add("maroon", precompute(128, 0, 0));
		cachedRGBColors.add("mediumaquamarine", precompute(102, 205, 170));
		cachedRGBColors.add("mediumblue", precompute(0, 0, 205));
		cachedRGBColors.add("mediumorchid", precompute(186, 85, 211));
		cachedRGBColors.add("mediumpurple", precompute(147, 112, 219));
		cachedRGBColors.add("mediumseagreen", precompute(60, 179, 113));
		cachedRGBColors.add("mediumslateblue", precompute(123, 104, 238));
		cachedRGBColors.add("mediumspringgreen", precompute(0, 250, 154));
		cachedRGBColors.add("mediumturquoise", precompute(72, 209, 204));
		cachedRGBColors.add("mediumvioletred", precompute(199, 21, 133));
		cachedRGBColors.add("midnightblue", precompute(25, 25, 112));
		cachedRGBColors.add("mintcream", precompute(245, 255, 250));
		cachedRGBColors.add("mistyrose", precompute(255, 228, 225));
		cachedRGBColors.add("moccasin", precompute(255, 228, 181));
		cachedRGBColors.add("navajowhite", precompute(255, 222, 173));
		cachedRGBColors.add("navy", precompute(0, 0, 128));
		cachedRGBColors.add("oldlace", precompute(253, 245, 230));
		cachedRGBColors.add("olive", precompute(128, 128, 0));
		cachedRGBColors.add("olivedrab", precompute(107, 142, 35));
		cachedRGBColors.add("orange", precompute(255, 165, 0));
		cachedRGBColors.add("orangered", precompute(255, 69, 0));
		cachedRGBColors.add("orchid", precompute(218, 112, 214));
		cachedRGBColors.add("palegoldenrod", precompute(238, 232, 170));
		cachedRGBColors.add("palegreen", precompute(152, 251, 152));
		cachedRGBColors.add("paleturquoise", precompute(175, 238, 238));
		cachedRGBColors.add("palevioletred", precompute(219, 112, 147));
		cachedRGBColors.add("papayawhip", precompute(255, 239, 213));
		cachedRGBColors.add("peachpuff", precompute(255, 218, 185));
		cachedRGBColors.add("peru", precompute(205, 133, 63));
		cachedRGBColors.add("pink", precompute(255, 192, 203));
		cachedRGBColors.add("plum", precompute(221, 160, 221));
		cachedRGBColors.add("powderblue", precompute(176, 224, 230));
		cachedRGBColors.add("purple", precompute(128, 0, 128));
		cachedRGBColors.add("rosybrown", precompute(188, 143, 143));
		cachedRGBColors.add("royalblue", precompute(65, 105, 225));
		cachedRGBColors.add("saddlebrown", precompute(139, 69, 19));
		cachedRGBColors.add("salmon", precompute(250, 128, 114));
		cachedRGBColors.add("sandybrown", precompute(244, 164, 96));
		cachedRGBColors.add("seagreen", precompute(46, 139, 87));
		cachedRGBColors.add("seashell", precompute(255, 245, 238));
		cachedRGBColors.add("sienna", precompute(160, 82, 45));
		cachedRGBColors.add("silver", precompute(192, 192, 192));
		cachedRGBColors.add("skyblue", precompute(135, 206, 235));
		cachedRGBColors.add("slateblue", precompute(106, 90, 205));
		cachedRGBColors.add("slategray", precompute(112, 128, 144));
		cachedRGBColors.add("slategrey", precompute(112, 128, 144));
		cachedRGBColors.add("snow", precompute(255, 250, 250));
		cachedRGBColors.add("springgreen", precompute(0, 255, 127));
		cachedRGBColors.add("steelblue", precompute(70, 130, 180));
		cachedRGBColors.add("tan", precompute(210, 180, 140));
		cachedRGBColors.add("teal", precompute(0, 128, 128));
		cachedRGBColors.add("thistle", precompute(216, 191, 216));
		cachedRGBColors.add("tomato", precompute(255, 99, 71));
		cachedRGBColors.add("turquoise", precompute(64, 224, 208));
		cachedRGBColors.add("violet", precompute(238, 130, 238));
		cachedRGBColors.add("wheat", precompute(245, 222, 179));
		cachedRGBColors.add("white", precompute(255, 255, 255));
		cachedRGBColors.add("whitesmoke", precompute(245, 245, 245));
		cachedRGBColors.add("yellow", precompute(255, 255, 0));
		cachedRGBColors.add("yellowgreen", precompute(154, 205, 50));

		// The CMYK entries give each component from 0 to 1, not from 0 to 255 as in the RGB table
		// above.
		cachedCMYKColors = new GenericMap();
		cachedCMYKColors.add("black", compute(1, 1, 1, 1));
		cachedCMYKColors.add("red", compute(0, 1, 1, 0));
		cachedCMYKColors.add("blue", compute(.7f, 1, 0, 0));
	}

	/**
	 * Builds the operand string once at load time, so an unmodified named color needs no
	 * formatting when it is drawn.
	 */
	private static PreCalculatedColor precompute(float r, float g, float b) {
		PreCalculatedColor pc = new PreCalculatedColor();
		pc.red = r;
		pc.green = g;
		pc.blue = b;
		pc.value = compute(r, g, b);
		return pc;
	}

	/**
	 * Components are divided by 255, so 255 becomes 1. The result
	 * starts with a space so it can be written straight after earlier content.
	 */
	private static String compute(float r, float g, float b) {
		// Division is done in double, so 128 becomes about 0.50196. The text comes from this
		// StringBuilder's double formatting, not from PDFReal, so the decimals setting used on the
		// hex and rgb() paths does not apply here.
		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		buff.append(" ").append(r/255d).append(" ").append(g/255d).append(" ").append(b/255d);
		return buff.toString(); 
	}


	/**
	 * Formats four components that are already 0 to 1 with NZFormat, each preceded by a space;
	 * unlike the RGB overload, nothing is divided.
	 */
	private static String compute(float c, float m, float y, float k) {
		String ctmp = ibex4.utils.Convert.toString(c, ibex4.utils.helpers.ByteHelper.NZFormat);
		String mtmp = ibex4.utils.Convert.toString(m, ibex4.utils.helpers.ByteHelper.NZFormat);
		String ytmp = ibex4.utils.Convert.toString(y, ibex4.utils.helpers.ByteHelper.NZFormat);
		String ktmp = ibex4.utils.Convert.toString(k, ibex4.utils.helpers.ByteHelper.NZFormat);

		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		buff.append(" ").append(ctmp).append(" ").append(mtmp).append(" ").append(ytmp).append(" ").append(ktmp);
			
		return buff.toString(); 
	}

	/**
	 * Reads base-16 pairs at fixed positions 1-3, 3-5 and 5-7 and skips the first character, so it
	 * needs at least seven characters; "#ff8000" gives 255, 128, 0.
	 */
	private static PreCalculatedColor precompute(String hexcode) {
		float r = ibex4.utils.Convert.ToInt32(hexcode.substring(1, 3), 16);
		float g = ibex4.utils.Convert.ToInt32(hexcode.substring(3, 5), 16);
		float b = ibex4.utils.Convert.ToInt32(hexcode.substring(5, 7), 16);

		return precompute(r, g, b);
	}

	/**
	 * Uses the same fixed-position hex parsing as above but returns only the operand string,
	 * without the stored components.
	 */
	private static String compute(String hexcode) {
		float r = ibex4.utils.Convert.ToInt32(hexcode.substring(1, 3), 16);
		float g = ibex4.utils.Convert.ToInt32(hexcode.substring(3, 5), 16);
		float b = ibex4.utils.Convert.ToInt32(hexcode.substring(5, 7), 16);

		return compute(r, g, b);
	}



	/**
	* Inserts the PDF instruction to set the current color within the PDF document
	*
	* @param rc - rendering context
	* @param color - the color to set 
	* @param instruction - byte[] for the instruction to use the color (fill or stroke)
	*/
	public static void insertColorInstruction(RenderingContext rc, FOColour color, byte[] instruction) {
		// The path depends only on the document's color space, not on the form of the value. An
		// rgb-icc value in a non-CMYK document therefore takes the RGB path and draws its first
		// three numbers.
		int cs = rc.getDocumentColorSpace();
		if (cs == 2) insertColorInstructionCMYK(rc, color, instruction); // 2 is the CMYK document color space
		else insertColorInstructionRGB(rc, color, instruction);
	}

	/**
	 * For a non-CMYK document the result always has three entries. For a CMYK document it can have
	 * three or four entries, or be null; see getColorVectorCMYK.
	 */
	public static float[] getColorVector(RenderingContext rc, FOColour color) {
		int cs = rc.getDocumentColorSpace();
		if (cs == 2) { // 2 is the CMYK document color space
			return getColorVectorCMYK(color);
		} else {
			return getColorVectorRGB(color);
		}
	}


	private static void insertColorInstructionCMYK(RenderingContext rc, FOColour color, byte[] instruction) {
		String value = color.getValue();
		short modifier = color.getModifier();

		// Only rgb-icc values are parsed here; any other value is looked up as a name in the CMYK
		// table.
		if (value.startsWith("rgb-icc(")) {

			char[] separators = new char[] { ',', '(', ')'};
			// Splitting on '(' as well as ',' and ')' makes the function name parts[0].
			// "rgb-icc(0,0,255, cmyk, 1, 1, 0, 0)" gives "rgb-icc", "0", "0", "255", " cmyk", " 1"
			// and so on, with the blanks kept until the trim below.
			String[] parts = ibex4.utils.helpers.StringHelper.Split(value, separators);
			//expected form: rgb-icc(r, g, b, colorspace, ...)

			if ((parts != null) && (parts.length >= PARTSREQUIREDFORRGB) && "rgb-icc".equals(parts[0])) {

				for (int i = 0; i < parts.length; i++) {
					// The blanks after each comma must go before the comparisons against "rgb" and
					// "cmyk" and before the numbers are parsed.
					parts[i] = parts[i].trim(); //get rid of whitespace
				}

				String colorspace = parts[4];

				// With the rgb profile part, the three sRGB numbers are divided by 255, so 0,0,255
				// is written as 0 0 1, then a space and the instruction.
				if ("rgb".equals(colorspace)) { //use the three rgb values
					float r = 0, g = 0, b = 0;

					try {
						r = ibex4.utils.Convert.ToSingle(parts[1], ibex4.utils.helpers.ByteHelper.NZFormat);
						g = ibex4.utils.Convert.ToSingle(parts[2], ibex4.utils.helpers.ByteHelper.NZFormat);
						b = ibex4.utils.Convert.ToSingle(parts[3], ibex4.utils.helpers.ByteHelper.NZFormat);
					} catch (Exception ex) {
						// When parsing fails, r becomes 256, which is written as about 1.004. g
						// and b keep any value parsed before the failure, otherwise 0.
						Logger.getLogger().warning("Cannot convert " + color.getValue() + " to a color CMYK, using red", ex);
						r = 256f;
					}

					rc.space();
					// Written through PDFReal without a decimals argument, unlike the hex and
					// rgb() writes in insertColorInstructionRGB.
					ibex4.destinations.pdf.PDFReal.getBytes(rc, r/255f);
					rc.space();
					ibex4.destinations.pdf.PDFReal.getBytes(rc, g/255f);
					rc.space();
					ibex4.destinations.pdf.PDFReal.getBytes(rc, b/255f);

					rc.space();
					rc.write(instruction);

				} else if ("cmyk".equals(colorspace) && (parts.length >= PARTSREQUIREDFORCMYK)) { //then there are four values to follow
					float c = 0, m = 0, y = 0, k = 0;

					try {
						c = ibex4.utils.Convert.ToSingle(parts[5], ibex4.utils.helpers.ByteHelper.NZFormat);
						m = ibex4.utils.Convert.ToSingle(parts[6], ibex4.utils.helpers.ByteHelper.NZFormat);
						y = ibex4.utils.Convert.ToSingle(parts[7], ibex4.utils.helpers.ByteHelper.NZFormat);
						k = ibex4.utils.Convert.ToSingle(parts[8], ibex4.utils.helpers.ByteHelper.NZFormat);
					} catch (Exception ex) {
						Logger.getLogger().warning("Cannot convert " + color.getValue() + " to a color CMYK, using red", ex);
						// When parsing fails, magenta becomes 256, and the other components keep
						// any value parsed before the failure, otherwise 0.
						m = 256f;
					}

					rc.space();
					// The CMYK numbers are written as given in the value, without scaling.
					ibex4.destinations.pdf.PDFReal.getBytes(rc, c);
					rc.space();
					ibex4.destinations.pdf.PDFReal.getBytes(rc, m);
					rc.space();
					ibex4.destinations.pdf.PDFReal.getBytes(rc, y);
					rc.space();
					ibex4.destinations.pdf.PDFReal.getBytes(rc, k);

					rc.space();
					rc.write(instruction);
				}
			}

		} else { //named CMYK colors

			// The cached string starts with a space, so it can follow earlier content directly;
			// one space and the instruction bytes come after it.
			String match = cachedCMYKColors.getString(color.getValue());
			if (match != null) 
				rc.write(match).write(" ").write(instruction);
			else {
				// For an unknown name only the warning is logged; nothing is written to the
				// content.
				Logger.getLogger().warning("the color '" + color.getValue() + "' is not a valid CMYK color ");
			}
		}
	}

	/**
	 * Expands the three-digit shorthand by doubling each digit, so "#f80" becomes "#ff8800". Null
	 * comes back unchanged, and so does any value that is not exactly four characters starting
	 * with '#'.
	 */
	private static String expandHashColor(String value) {
		if ((value != null) && (value.charAt(0) == '#') && (value.length() == 4)) value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
		return value;
	}

	
	private static void insertColorInstructionRGB(RenderingContext rc, FOColour color, byte[] instruction) {
		// A null color, or a null value below, returns without writing or logging anything.
		if (color == null) return;

		String s = color.getValue();
		short modifier = color.getModifier();

		if (s == null) return;

		// The shorthand is expanded first, so "#abc" reaches the hex branch as seven characters.
		s = expandHashColor(s);
		// Characters after position 6 are ignored, so "#ff0000aa" is drawn as pure red. A '#'
		// value shorter than seven characters falls through to the named lookup and is reported as
		// invalid.
		if ((s.charAt(0) == '#') && (s.length() >= 7)) {
			float r = 0f, g = 0f, b = 0f;
			
			try {
				//@formatter:off
				r = ibex4.utils.Convert.ToInt32(s.substring(1, 3), 16);
				g = ibex4.utils.Convert.ToInt32(s.substring(3, 5), 16);
				b = ibex4.utils.Convert.ToInt32(s.substring(5, 7), 16);
				//@formatter:on
			} catch (Exception ex) {
				Logger.getLogger().warning("Cannot convert " + s + " to a color, using red", ex);
				// As on the CMYK path, a parse failure forces r to 256, and g and b keep any value
				// parsed before the failure.
				r = 256f;
			}

			// Lighter divides by 0.35, about ×2.86, and caps at 256, so 60 becomes about 171.4 and
			// 100 becomes 256, which is written as about 1.004. Darker multiplies by 0.35, so 200
			// becomes 70 and is written as about 0.2745.
			if (modifier > 0) { //--> lighter
				r = Math.min(256f, r / LIGHTER_DARKER);
				g = Math.min(256f, g / LIGHTER_DARKER);
				b = Math.min(256f, b / LIGHTER_DARKER);
			} else if (modifier < 0) { // --> darker
				r = Math.max(0f, r * LIGHTER_DARKER);
				g = Math.max(0f, g * LIGHTER_DARKER);
				b = Math.max(0f, b * LIGHTER_DARKER);
			}


			rc.space();
			// The number of decimals comes from rc.Settings.DecimalsOnRGBColor, so the named-color
			// path below can differ in precision.
			ibex4.destinations.pdf.PDFReal.getBytes(rc, r/255f, rc.Settings.DecimalsOnRGBColor);
			rc.space();
			ibex4.destinations.pdf.PDFReal.getBytes(rc, g/255f, rc.Settings.DecimalsOnRGBColor);
			rc.space();
			ibex4.destinations.pdf.PDFReal.getBytes(rc, b/255f, rc.Settings.DecimalsOnRGBColor);

			rc.space();
			rc.write(instruction);

			return;
		} else if (s.startsWith("rgb(") || s.startsWith("rgb-icc(")) { // rgb-icc() draws its sRGB fallback, the first three values

			// The prefix is chosen so that only the argument text is cut out below, whichever
			// function form is used.
			String prefix = "rgb(";
			if (s.startsWith("rgb-icc(")) prefix = "rgb-icc(";
			int sLen = s.length();

			int start = prefix.length();
			// The end index works out to sLen, so str is everything after the prefix, closing ')'
			// included: "rgb(255, 128, 0)" gives "255, 128, 0)".
			String str = s.substring(start, (sLen - prefix.length()) + start);
			char[] splitters = { ',', ')' };
			if (str != null) str = str.toLowerCase();
			// Splitting on ',' and ')' gives "255", " 128", " 0". For rgb-icc only the first three
			// parts are read, so the profile name and any CMYK numbers are ignored.
			String[] parts = ibex4.utils.helpers.StringHelper.Split(str, splitters);

			// Fewer than three parts, as in "rgb(255)", logs a warning and writes nothing.
			if (parts.length < 3) {
				Logger.getLogger().warning("failed to parse color '" + color.getValue());
				return;
			}

			// Any exception not caught by the inner parse block, for example from the writes, is
			// swallowed here without a log entry, so output can stop partway.
			try {
				//TODO: add support for all the len(%) stuff in the color value

				for (int i = 0; i < parts.length; i++) {
					if (parts[i] != null) parts[i] = parts[i].trim(); //get rid of whitespace
				}

				float r = 0, g = 0, b = 0;

				try {
					//@formatter:off
					r = ibex4.utils.Convert.ToInt32(parts[0], ibex4.utils.helpers.ByteHelper.NZFormat);
					g = ibex4.utils.Convert.ToInt32(parts[1], ibex4.utils.helpers.ByteHelper.NZFormat);
					b = ibex4.utils.Convert.ToInt32(parts[2], ibex4.utils.helpers.ByteHelper.NZFormat);
					//@formatter:on
				} catch (Exception ex) {
					Logger.getLogger().warning("Cannot convert " + s + " to a color, using red");
					r = 256f;
				}

				// Applies the same 0.35 lighter and darker rule, with the same 256 cap, as the hex
				// branch.
				if (modifier > 0) { //--> lighter
					r = Math.min(256f, r / LIGHTER_DARKER);
					g = Math.min(256f, g / LIGHTER_DARKER);
					b = Math.min(256f, b / LIGHTER_DARKER);
				} else if (modifier < 0) { // --> darker
					r = Math.max(0f, r * LIGHTER_DARKER);
					g = Math.max(0f, g * LIGHTER_DARKER);
					b = Math.max(0f, b * LIGHTER_DARKER);
				}

				rc.space();
				ibex4.destinations.pdf.PDFReal.getBytes(rc, r/255f, rc.Settings.DecimalsOnRGBColor);
				rc.space();
				ibex4.destinations.pdf.PDFReal.getBytes(rc, g/255f, rc.Settings.DecimalsOnRGBColor);
				rc.space();
				ibex4.destinations.pdf.PDFReal.getBytes(rc, b/255f, rc.Settings.DecimalsOnRGBColor);

				rc.space();
				rc.write(instruction);

			} catch (Exception e) {
			}

		} else { //structure for a normal RGB doc

			// The lookup uses the original value, not the expanded or lowercased text.
			PreCalculatedColor match = (PreCalculatedColor) cachedRGBColors.getObject(color.getValue());
			if (match != null) {
				// An unmodified named colour reuses the string built at load time (divided by
				// 255). A modified one is rebuilt from the stored components and divided by 255.
				if (modifier == 0) rc.write(match.value).write(" ").write(instruction);
				else {
					// A modified named color is rebuilt from its stored components. "navy" (0, 0,
					// 128) made lighter gives 0, 0 and about 365.7, which is capped to 256.
					float r = match.red, g = match.green, b = match.blue;

					if (modifier > 0) { //--> lighter
						r = Math.min(256f, r / LIGHTER_DARKER);
						g = Math.min(256f, g / LIGHTER_DARKER);
						b = Math.min(256f, b / LIGHTER_DARKER);
					} else if (modifier < 0) { // --> darker
						r = Math.max(0f, r * LIGHTER_DARKER);
						g = Math.max(0f, g * LIGHTER_DARKER);
						b = Math.max(0f, b * LIGHTER_DARKER);
					}

					rc.space();
					// No decimals argument is passed here, so the precision differs from the hex
					// and rgb() branches.
					ibex4.destinations.pdf.PDFReal.getBytes(rc, r/255f);
					rc.space();
					ibex4.destinations.pdf.PDFReal.getBytes(rc, g/255f);
					rc.space();
					ibex4.destinations.pdf.PDFReal.getBytes(rc, b/255f);
					rc.space();
					rc.write(instruction);
				}
			} else {
				// For an unknown name only the warning is logged, and nothing is written.
				Logger.getLogger().warning("the color '" + color.getValue() + "' is not a valid RGB color ");
			}

		}
	}

	private static float[] getColorVectorCMYK(FOColour color) {
		new GenericList();

		String color_value = color.getValue();
		short modifier = color.getModifier();

		// Values that are not rgb-icc, named CMYK colors included, are not looked up here. They
		// log a warning and return four zeros.
		if (!color_value.startsWith("rgb-icc(")) {
			Logger.getLogger().warning("the color '" + color_value + "' is not a valid CMYK color ");
			return new float[4];
		}

		// Stays null unless one of the two profile branches matches, so a caller can get null
		// back.
		float[] vector = null;
		char[] separators = new char[] { ',', '(', ')'};
		// Uses the same split and trim as insertColorInstructionCMYK, so parts[4] names the
		// profile.
		String[] parts = ibex4.utils.helpers.StringHelper.Split(color_value, separators);

		if ((parts != null) && (parts.length >= PARTSREQUIREDFORRGB) && "rgb-icc".equals(parts[0])) {

			for (int i = 0; i < parts.length; i++) {
				parts[i] = parts[i].trim(); //get rid of whitespace
			}

			String colorspace = parts[4];

			// Returns three entries, divided by 255, even in a CMYK document, so the length tells
			// the caller which model the numbers belong to.
			if ("rgb".equals(colorspace)) { //use the three rgb values
				float r = 0, g = 0, b = 0;

				try {
					r = ibex4.utils.Convert.ToSingle(parts[1], ibex4.utils.helpers.ByteHelper.NZFormat);
					g = ibex4.utils.Convert.ToSingle(parts[2], ibex4.utils.helpers.ByteHelper.NZFormat);
					b = ibex4.utils.Convert.ToSingle(parts[3], ibex4.utils.helpers.ByteHelper.NZFormat);
				} catch (Exception ex) {
					Logger.getLogger().warning("Cannot convert " + color_value + " to a color CMYK, using red", ex);
					r = 256f;
				}

				vector = new float[3];
				vector[0] = r/255f;
				vector[1] = g/255f;
				vector[2] = b/255f;

			} else if ("cmyk".equals(colorspace) && (parts.length >= PARTSREQUIREDFORCMYK)) { //then there are four values to follow
				float c = 0, m = 0, y = 0, k = 0;

				try {
					c = ibex4.utils.Convert.ToSingle(parts[5], ibex4.utils.helpers.ByteHelper.NZFormat);
					m = ibex4.utils.Convert.ToSingle(parts[6], ibex4.utils.helpers.ByteHelper.NZFormat);
					y = ibex4.utils.Convert.ToSingle(parts[7], ibex4.utils.helpers.ByteHelper.NZFormat);
					k = ibex4.utils.Convert.ToSingle(parts[8], ibex4.utils.helpers.ByteHelper.NZFormat);
				} catch (Exception ex) {
					Logger.getLogger().warning("Cannot convert " + color_value + " to a color CMYK, using red", ex);
					// When parsing fails, magenta becomes 256, and the other components keep any
					// value parsed before the failure.
					m = 256f;
				}

				vector = new float[4];
				vector[0] = c;
				vector[1] = m;
				vector[2] = y;
				vector[3] = k;
			}

		}

		// The result is null when the profile is neither rgb nor cmyk, or when the cmyk form has
		// fewer than nine parts.
		return vector;
	}

	/**
	 * Collects up to max_parts number substrings in order of appearance; unused slots stay null.
	 * "rgb(10, -2.5, .3)" gives "10", "-2.5" and ".3".
	 */
	private static String[] getNumbersUsingRegex(String color_value, int max_parts) {
		String[] parts = new String[max_parts];
		// Digits inside a percentage also match this pattern, so "50%" gives "50".
		RegexWrapper regex = new RegexWrapper("-?\\d+(\\.\\d*)?|\\.\\d+");
		RegexMatchIterator itr = regex.getMatchIterator(color_value);
		int index = 0;
		// The index check stops at max_parts, so any later numbers are ignored.
		while (itr.more() && (index < parts.length)) {
			parts[index++] = itr.getValue("0");
			itr.next();
		}

		return parts;
	}

	/**
	 * Collects numbers the same way, but each must be followed by '%', and the stored text keeps
	 * the '%'. "rgb(50%, 25.5%, 0%)" gives "50%", "25.5%" and "0%".
	 */
	private static String[] getNumbersUsingRegexWithPercentages(String color_value, int max_parts) {
		String[] parts = new String[max_parts];
		RegexWrapper regex = new RegexWrapper("-?\\d+(\\.\\d*)?%|\\.\\d+%");
		RegexMatchIterator itr = regex.getMatchIterator(color_value);
		int index = 0;
		while (itr.more() && (index < parts.length)) {
			parts[index++] = itr.getValue("0");
			itr.next();
		}

		return parts;
	}

	private static float[] getColorVectorRGB(FOColour color) {
		// Starts as three zeros, which is what a null color or null value returns.
		float[] vector = new float[3];
		if (color == null) return vector;

		String s = color.getValue();
		short modifier = color.getModifier();
		if (s == null) return vector;

		s = expandHashColor(s);
		// The value is trimmed after the shorthand expansion, then tested as hex.
		s = s.trim();
		// The hex parsing, failure rule and modifier rule match insertColorInstructionRGB; only
		// the output goes to the vector instead of the context.
		if ((s.charAt(0) == '#') && (s.length() >= 7)) {
			float r = 0f, g = 0f, b = 0f;

			try {
				//@formatter:off
				r = ibex4.utils.Convert.ToInt32(s.substring(1, 3), 16);
				g = ibex4.utils.Convert.ToInt32(s.substring(3, 5), 16);
				b = ibex4.utils.Convert.ToInt32(s.substring(5, 7), 16);
				//@formatter:on
			} catch (Exception ex) {
				Logger.getLogger().warning("Cannot convert " + s + " to a color, using red", ex);
				r = 256f;
			}

			if (modifier > 0) { //--> lighter
				r = Math.min(256f, r / LIGHTER_DARKER);
				g = Math.min(256f, g / LIGHTER_DARKER);
				b = Math.min(256f, b / LIGHTER_DARKER);
			} else if (modifier < 0) { // --> darker
				r = Math.max(0f, r * LIGHTER_DARKER);
				g = Math.max(0f, g * LIGHTER_DARKER);
				b = Math.max(0f, b * LIGHTER_DARKER);
			}

			vector[0] = r/255f;
			vector[1] = g/255f;
			vector[2] = b/255f;
		} else if (s.startsWith("rgb(")) {
			// percentages first, plain numbers when there aren't three of them
			String[] percentParts = getNumbersUsingRegexWithPercentages(s, 3);
			// Counts how many of the three percentage slots were filled.
			int non_null_count = 0;
			if (percentParts != null) {
				for (int i = 0; i < percentParts.length; i++) {
					if (percentParts[i] != null) non_null_count++;
				}
			}

			String[] parts = null;
			// The helper always returns three slots, so the choice rests on non_null_count.
			// "rgb(50%, 10, 20)" has one percentage match, so the plain numbers "50", "10" and
			// "20" are used, and 50 is read as 50, not as a percentage.
			if ((percentParts == null) || (percentParts.length != 3) || (non_null_count != 3)) {
				parts = getNumbersUsingRegex(s, 3);
			} else parts = percentParts;

			// Exceptions that escape the inner blocks skip the vector assignments at the end, so
			// the result stays three zeros and no warning is logged.
			try {
				float r = 0, g = 0, b = 0;

				// With fewer than three numbers a slot is null; it is skipped here and the
				// conversion below reads it as 0.
				for (int i = 0; (parts != null) && (i < parts.length); i++) {
					if ((parts[i] != null) && parts[i].endsWith("%")) {
						parts[i] = parts[i].substring(0, parts[i].length() - 1);
						try {
							float rx = ibex4.utils.Convert.ToSingle(parts[i], ibex4.utils.helpers.ByteHelper.NZFormat);
							// Percentages are scaled to 256 and truncated, so 50% gives 128 and
							// 100% gives 256, which is about 1.004 after division by 255. If a
							// slot fails to parse, it keeps its number with the '%' removed.
							rx = (rx*256f)/100f;
							parts[i] = ibex4.utils.Convert.toString((int)rx);
						} catch (Exception e) { }
					}
				}

				try {
					//@formatter:off
					r = ibex4.utils.Convert.ToInt32(parts[0], ibex4.utils.helpers.ByteHelper.NZFormat);
					g = ibex4.utils.Convert.ToInt32(parts[1], ibex4.utils.helpers.ByteHelper.NZFormat);
					b = ibex4.utils.Convert.ToInt32(parts[2], ibex4.utils.helpers.ByteHelper.NZFormat);
					//@formatter:on
				} catch (Exception ex) {
					Logger.getLogger().warning("Cannot convert " + s + " to a color, using red");
					r = 256f;
				}

				// Applies the same 0.35 lighter and darker rule, with the 256 cap, as the other
				// branches.
				if (modifier > 0) { //--> lighter
					r = Math.min(256f, r / LIGHTER_DARKER);
					g = Math.min(256f, g / LIGHTER_DARKER);
					b = Math.min(256f, b / LIGHTER_DARKER);
				} else if (modifier < 0) { // --> darker
					r = Math.max(0f, r * LIGHTER_DARKER);
					g = Math.max(0f, g * LIGHTER_DARKER);
					b = Math.max(0f, b * LIGHTER_DARKER);
				}

				vector[0] = r/ 255f;
				vector[1] = g/ 255f;
				vector[2] = b/ 255f;
			} catch (Exception ex) {
			}

		} else {
			// rgb-icc values reach this lookup because they do not start with "rgb(". They are not
			// in the table, so they log a warning and return zeros.
			PreCalculatedColor match = (PreCalculatedColor) cachedRGBColors.getObject(color.getValue());
			if (match != null) {
				// Here a named color is always rebuilt from its stored components; the cached
				// operand string is not used.
				float r = match.red, g = match.green, b = match.blue;

				if (modifier > 0) { //--> lighter
					r = Math.min(256f, r /LIGHTER_DARKER);
					g = Math.min(256f, g /LIGHTER_DARKER);
					b = Math.min(256f, b /LIGHTER_DARKER);
				} else if (modifier < 0) { // --> darker
					r = Math.max(0f, r*LIGHTER_DARKER);
					g = Math.max(0f, g*LIGHTER_DARKER);
					b = Math.max(0f, b*LIGHTER_DARKER);
				}
				vector[0] = r/ 255f;
				vector[1] = g/ 255f;
				vector[2] = b/ 255f;

			} else {
				Logger.getLogger().warning("the color '" + color.getValue() + "' is not a valid RGB color ");
			}

		}

		// Holds three components scaled by 255, or zeros for any value that was not recognised.
		return vector;
	}


	
}//end class PDFColorFactory
