package ibex4.properties.shorthand;

import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.bases.ColorInherit;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

/**
 * ShortHand properties for border-bottom, border-top, border-left and border-right
 *
 */
public abstract class AnyBorderShorthandPropertyExpander extends ShortHandPropertyExpander
{
	private short _idOfWidthProperty;
	private short _idOfStyleProperty;
	private short _idOfColorProperty;
	private short _precisionLevel;
	
	/**
	 * The three ids name the width, style and color properties this side writes, and
	 * precisionLevel is passed to every one of those writes.
	 */
	public AnyBorderShorthandPropertyExpander(short idOfWidthProperty, short idOfStyleProperty, short idOfColorProperty, short precisionLevel)
	{
		_precisionLevel = precisionLevel;
		_idOfWidthProperty = idOfWidthProperty;
		_idOfStyleProperty = idOfStyleProperty;
		_idOfColorProperty = idOfColorProperty;
	}
	
	/**
	 * Strips spaces between "rgb-icc" and the first ')' after it, so the later split on spaces
	 * keeps the function as one part. Example: "1pt rgb-icc(0, 1, 2) solid" becomes "1pt
	 * rgb-icc(0,1,2) solid". Only the first occurrence is handled. The input is returned unchanged
	 * when it is null, has no "rgb-icc", or has no ')' after it.
	 */
	private String removeSpacesInRGBICC(String specified)
	{
		if (specified == null)
			return specified;

		final int indexRGBICC = specified.indexOf("rgb-icc");
		if (indexRGBICC < 0)
			return specified;
		
		final int closing = specified.indexOf(')', indexRGBICC);
		if (closing < 0)
			return specified;
		
		final int indexRGBICC_End = indexRGBICC + StringHelper.length("rgb-icc");
		
		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		buff.append(specified.substring(0, indexRGBICC_End + 0));
		
		for (int i = indexRGBICC_End; i < closing; i++)
		{
			if (specified.charAt(i) != ' ') {
				buff.append(specified.charAt(i));
			}
		}

		// keep + closing equals specified.length(), so tmp is the tail from the ')' through the
		// end of the string.
		final int keep = specified.length() - closing;
		final String tmp = specified.substring(closing, keep + closing);
		
		buff.append(tmp);
		return buff.toString();
	}
	
	/**
	 * Creates the list of real border properties
	 */
	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container,
			String specified) 
	{
		// This must run before the split below, or "rgb-icc(0, 1, 2)" would become several parts,
		// none of which matches a color.
		if (specified != null)
			specified = removeSpacesInRGBICC(specified);
		if (specified != null)
			specified = specified.toLowerCase();

		String parts[] = RegexWrapper.Split(specified, " ");
		String width = null;
		String style = null;
		String color = null;
		
		RegexWrapper regexWidth = rc.getRegexWrapperFactory().make(
				"^thin$|^medium$|^thick$|" +
				"^-?\\d+(\\.\\d*)?|\\.\\d+$|" + 	// Any number with optional decimal point
				"^-?\\d+(\\.\\d*)?|\\.\\d+pt$|" + 	// Any number followed by 'pt' with optional decimal point
				"^-?\\d+(\\.\\d*)?|\\.\\d+mm$|" + 	// Any number followed by 'mm' with optional decimal point
				"^-?\\d+(\\.\\d*)?|\\.\\d+in$|" + 	// Any number followed by 'in' with optional decimal point
				"^-?\\d+(\\.\\d*)?|\\.\\d+cm$|" + 	// Any number followed by 'cm' with optional decimal point
				"^-?\\d+(\\.\\d*)?|\\.\\d+px$|" + 	// Any number followed by 'px' with optional decimal point
				"^-?\\d+(\\.\\d*)?|\\.\\d+pc$" 		// Any number followed by 'pc' with optional decimal point
				);
		
		RegexWrapper regexStyle = rc.getRegexWrapperFactory().make(
				"none|hidden|dotted|dashed|solid|double|groove|ridge|inset|outset"
				);			
		RegexWrapper regexColorRGB_HTML = rc.getRegexWrapperFactory().make(
				"black|" +
				"silver|" +
				"gray|" +
				"white|" +
				"maroon|" +
				"red|" +
				"purple|" +
				"fuchsia|" +
				"green|" +
				"lime|" +
				"navy|" +
				"olive|" +
				"blue|" +
				"teal|" +
				"aqua|" +
				"lightgray|" +
				"lightgrey|" +
				"pink|" +
				"orange|" +
				"magenta|" +
				"cyan|" +
				"transparent|" +
				"yellow" 
				);
		RegexWrapper regexColorRGB_HashCode = rc.getRegexWrapperFactory().make("#[0-9a-fA-F]+");
		RegexWrapper regexColorRGB_Function = rc.getRegexWrapperFactory().make("rgb\\(.*\\)");
		RegexWrapper regexColorCMYK = rc.getRegexWrapperFactory().make("rgb-icc\\(.*\\)");

		// Each part fills the first empty slot it matches, tried in width, style, color order. A
		// part whose slot is already filled, or which matches nothing, is dropped. In "1pt 2pt
		// solid" the "2pt" is ignored.
		for (int i=0; i<parts.length; i++)
		{
			String part = parts[i];
			
			if (width == null && regexWidth.getIsMatch(part))
			{
				width = part;
			}
			else if (style == null && regexStyle.getIsMatch(part))
			{
				style = part;
			}
			else if (color == null && regexColorRGB_HTML.getIsMatch(part))
			{
				color = part;
			} 
			else if (color == null && regexColorRGB_HashCode.getIsMatch(part))
			{
				color = part;
			} 
			else if (color == null && regexColorRGB_Function.getIsMatch(part))
			{
				color = part;
			} 
			else if (color == null && regexColorCMYK.getIsMatch(part))
			{
				color = part;
			} 
		}
		
		// A style of none or a transparent color means the border has no width.
		if ("none".equals(style))
		{
			width = "0";
		}
		if (ColorInherit.TRANSPARENT.equals(color))
		{
			width = "0";
		}
		
		// A slot the value did not supply is passed as null.
		setAttributeIfNotAlreadySet(rc, container, _idOfWidthProperty, width, _precisionLevel);
		setAttributeIfNotAlreadySet(rc, container, _idOfStyleProperty, style, _precisionLevel);
		setAttributeIfNotAlreadySet(rc, container, _idOfColorProperty, color, _precisionLevel);
	}
}
