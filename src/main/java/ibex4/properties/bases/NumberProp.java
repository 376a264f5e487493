package ibex4.properties.bases;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/**
 * A number. A plain number is stored as a number (type 6), so getInteger, getShort and getDouble
 * read it; an expression is kept for the parser, and any other text, such as a keyword, is kept
 * as given.
 */
public abstract class NumberProp extends Property
{
	public NumberProp(RenderingContext rc) {
		super(rc);
	}

	public void setSpecified(RenderingContext rc, String s) {
		if (isNumber(s, false))
			set(6, s.trim());
		else if (LengthPercentage.setIfExpression(this, s))
			return;
		else
			set(4, s);
	}

	/**
	 * True for an optional sign followed by digits with at most one decimal point, such as "3",
	 * "-2" or "1.5"; a decimal point is refused when integer_only is set.
	 */
	public static boolean isNumber(String s, boolean integer_only) {
		if (s == null)
			return false;
		s = s.trim();
		int start = 0;
		if (s.startsWith("-") || s.startsWith("+"))
			start = 1;
		boolean digits = false;
		boolean point = false;
		for (int i = start; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= '0' && c <= '9')
				digits = true;
			else if (c == '.' && !point && !integer_only)
				point = true;
			else
				return false;
		}
		return digits;
	}
}
