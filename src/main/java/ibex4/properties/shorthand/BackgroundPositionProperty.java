/*
 * Expands a background-position value into two properties, 30 and 31, by testing the whole value
 * against a fixed sequence of patterns and acting on the first that matches. Single numeric values
 * and the single keywords left, right and center are copied through to 30 while 31 defaults to
 * '50%'. Two-token numeric forms are split on a space, one token per property, and keyword pairs
 * are turned into fixed percentages. A value that matches nothing is only logged as a warning.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regularex.RegexWrapper;
import ibex4.regularex.RegexWrapperFactory;
import ibex4.renderer.RenderingContext;

/**
 * A shorthand background-position expander which splits the value into
 * its horizontal and vertical parts.
 */
public class BackgroundPositionProperty extends ShortHandPropertyExpander
{
	/**
	 * Returns the current name
	 */
	public String getName()
	{
		// Delegates to the static name so the instance and the class report the same string.
		return getPropertyName();
	}
	
	/**
	 * Gets the current name
	 */
	public static String getPropertyName()
	{
		return "background-position";
	}

	/**
	 * Create the individual properties
	 *
	 * background-position: [[<percentage> | <length>]{1,2} | [[top | center | bottom] || [left | center | right]] ] | inherit 
	 */
	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container, 
			String value) 
	{
		// Every pattern is built through the context's factory on each call; none is kept between
		// calls.
		RegexWrapperFactory factory = rc.getRegexWrapperFactory();
		
		// A lone percentage anchored at both ends, such as '25%' or '.5%'.
		RegexWrapper regexSinglePercentage = factory.make("^(-?\\d+(\\.\\d*)?|\\.\\d+)%$");
		// Two percentages separated by whitespace, such as '10% 20%'.
		RegexWrapper regexPercentagePercentage = factory.make("^(-?\\d+(\\.\\d*)?|\\.\\d+)%\\s+(-?\\d+(\\.\\d*)?|\\.\\d+)%$");
		// A single number with no unit or with one of pt, mm, in, cm, px or pc, anchored at both
		// ends, such as '12pt' or '3.5mm'.
		RegexWrapper regexSingleLength = factory.make(
				"^(-?\\d+(\\.\\d*)?|\\.\\d+)$|" + 	// Any number with optional decimal point
				"^(-?\\d+(\\.\\d*)?|\\.\\d+)pt$|" + 	// Any number followed by 'pt' with optional decimal point
				"^(-?\\d+(\\.\\d*)?|\\.\\d+)mm$|" + 	// Any number followed by 'mm' with optional decimal point
				"^(-?\\d+(\\.\\d*)?|\\.\\d+)in$|" + 	// Any number followed by 'in' with optional decimal point
				"^(-?\\d+(\\.\\d*)?|\\.\\d+)cm$|" + 	// Any number followed by 'cm' with optional decimal point
				"^(-?\\d+(\\.\\d*)?|\\.\\d+)px$|" + 	// Any number followed by 'px' with optional decimal point
				"^(-?\\d+(\\.\\d*)?|\\.\\d+)pc$" 		// Any number followed by 'pc' with optional decimal point
				);
		RegexWrapper regexLengthLength = factory.make(
				"[0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px" 	+ 
				"[0-9\\.]+in\\s+" 															+
				"[0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px" 	+ 
				"[0-9\\.]+in"
				);
		// The mixed forms, a length then a percentage or the reverse; their branches below split
		// the value on a space and hand the two tokens to 30 and 31 in the order written.
		RegexWrapper regexLengthPercentage = factory.make(
				"[0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px" 	+ 
				"[0-9\\.]+in\\s+" 															+ 
				"-?\\d+(\\.\\d*)?|\\.\\d+%"
				);
		RegexWrapper regexPercentageLength = factory.make(
				"-?\\d+(\\.\\d*)?|\\.\\d+%\\s+" 					+
				"[0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px" 	+ 
				"[0-9\\.]+in"
				);

		// Keyword positions
		RegexWrapper regexTopLeftOrLeftTop = factory.make("^top\\s+left$|^left\\s+top$");
		RegexWrapper regexLeft = factory.make("^left$");
		RegexWrapper regexRight = factory.make("^right$");
		RegexWrapper regexCenter = factory.make("^center$");
		RegexWrapper regexTopOrTopCenterOrCenterTop = factory.make("^top$|^top\\s+center$|^center\\s+top$");
		RegexWrapper regexTopRightOrRightTop = factory.make("^top\\s+right$|^right\\s+top$");
		// Unlike the top patterns, the pair alternatives here and in the patterns after it carry
		// no anchors.
		RegexWrapper regexLeftOrLeftCenterOrCenterLeft = factory.make("^left$|left\\s+center|center\\s+left");
		RegexWrapper regexCenterOrCenterCenter = factory.make("^center$|center\\s+center");
		RegexWrapper regexRightOrRightCenterOrCenterRight = factory.make("^right$|right\\s+center|center\\s+right");
		RegexWrapper regexBottomLeftOrLeftBottom = factory.make("bottom\\s+left|left\\s+bottom");
		RegexWrapper regexBottomOrBottomCenterOrCenterBottom = factory.make("^bottom$|bottom\\s+center|center\\s+bottom");
		RegexWrapper regexBottomRightOrRightBottom = factory.make("bottom\\s+right|right\\s+bottom");

		// The checks run in this order and stop at the first match, so a value fitting several
		// patterns takes only the earliest branch.
		if (regexSinglePercentage.getIsMatch(value))
		{
			// A single value fills 30 and defaults 31 to '50%': '25%' gives 30 = '25%' and 31 =
			// '50%'.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexPercentagePercentage.getIsMatch(value))
		{
			// '10% 20%' splits into '10%' and '20%', which go to 30 and 31 in that order.
			String pieces[] = RegexWrapper.Split(value, " ");
			setAttributeIfNotAlreadySet(rc, container, (short) 30, pieces[0], PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, pieces[1], PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexSingleLength.getIsMatch(value))
		{
			setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexLengthLength.getIsMatch(value))
		{
			String pieces[] = RegexWrapper.Split(value, " ");
			// Same split as above: the first token always goes to 30 and the second to 31.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, pieces[0], PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, pieces[1], PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexLengthPercentage.getIsMatch(value))
		{
			String pieces[] = RegexWrapper.Split(value, " ");
			setAttributeIfNotAlreadySet(rc, container, (short) 30, pieces[0], PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, pieces[1], PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexPercentageLength.getIsMatch(value))
		{
			String pieces[] = RegexWrapper.Split(value, " ");
			setAttributeIfNotAlreadySet(rc, container, (short) 30, pieces[0], PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, pieces[1], PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexLeft.getIsMatch(value))
		{
			// The single keywords are tested before the keyword pairs, so 'left' alone is caught
			// here and passed through literally with '50%' on 31, rather than being turned into
			// '0%' by the later left/center pattern.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexRight.getIsMatch(value))
		{
			setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexCenter.getIsMatch(value))
		{
			// Likewise a lone 'center' is passed through as the word, never reaching the
			// '50%'/'50%' pair branch.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexTopLeftOrLeftTop.getIsMatch(value))
		{
			// Keyword pairs become fixed percentages in either word order: 'left top' and 'top
			// left' both give '0%' on 30 and on 31.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "0%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "0%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexTopOrTopCenterOrCenterTop.getIsMatch(value))
		{
			// 'top', 'top center' and 'center top' all give '50%' on 30 and '0%' on 31; a lone
			// 'top' gets here because no single-keyword check covers it.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "50%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "0%", PrecisionLevels.BACKGROUND_POSITION);
		}		
		else if (regexTopRightOrRightTop.getIsMatch(value))
		{
			// 'top right' or 'right top' gives '100%' on 30 and '0%' on 31.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "100%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "0%", PrecisionLevels.BACKGROUND_POSITION);
		}		
		else if (regexLeftOrLeftCenterOrCenterLeft.getIsMatch(value))
		{
			// Only the center pairings reach this branch, since a lone 'left' was caught earlier;
			// they give '0%' on 30 and '50%' on 31.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "0%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
		}		
		else if (regexCenterOrCenterCenter.getIsMatch(value))
		{
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "50%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexRightOrRightCenterOrCenterRight.getIsMatch(value))
		{
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "100%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexBottomLeftOrLeftBottom.getIsMatch(value))
		{
			// Bottom pairings put '100%' on 31, with 30 following the horizontal word: 'bottom
			// left' gives '0%'.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "0%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "100%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexBottomOrBottomCenterOrCenterBottom.getIsMatch(value))
		{
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "50%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "100%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else if (regexBottomRightOrRightBottom.getIsMatch(value))
		{
			// 'bottom right' or 'right bottom' gives '100%' on both properties.
			setAttributeIfNotAlreadySet(rc, container, (short) 30, "100%", PrecisionLevels.BACKGROUND_POSITION);
			setAttributeIfNotAlreadySet(rc, container, (short) 31, "100%", PrecisionLevels.BACKGROUND_POSITION);
		}
		else {
			// An unmatched value reaches only this warning, so this call sets neither property.
			Logger.getLogger().warning("No match for background position '" + value + "'");
		}
	}
}
