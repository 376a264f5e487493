package ibex4.properties.bases;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

public abstract class LengthPercentage extends Property
{
	public LengthPercentage(RenderingContext rc)  { 
		super(rc);
	}
	
	public LengthPercentage(RenderingContext rc, int refers)  { 
		super(rc);
		setRefersTo(refers);
	}
	
	public boolean isPercentage() {
		return (_type == 7  || 
			_type == 18);
	}
		
	
	protected boolean getAllowAuto() {
		return false;  //Overriding!  Some property types do (most don't).
	}
	protected boolean getAllowNone() {
		return false;  //Overridden by property types that accept 'none'.
	}	

	// Static helpers shared by the property types; each sets the property
	// and returns true if the value was recognised.
	public static boolean setIfLength(Property prop, String value) 
	{
		// Null or empty becomes zero of type 6; a bare "0" becomes zero points.
		if (value == null || value.length() == 0) {
			prop.set(6, "0");
			return true;
		}
		else if ("0".equals(value)) {
			prop.set(14, "0");
			return true;
		}
		else if (value.endsWith("cm")) {
			String tmp = value.substring(0, value.length()-"cm".length());
			prop.set(12, tmp);
			return true;
		}
		else if (value.endsWith("px")) {
			String tmp = value.substring(0, value.length()-"px".length());
			prop.set(11, tmp);
			return true;
		}
		else if (value.endsWith("em")) {
			String tmp = value.substring(0, value.length()-"em".length());
			prop.set(13, tmp);
			return true;
		}
		else if (value.endsWith("in")) {
			String tmp = value.substring(0, value.length()-"in".length());
			prop.set(9, tmp);
			return true;
		}
		else if (value.endsWith("mm")) {
			String tmp = value.substring(0, value.length()-"mm".length());
			prop.set(16, tmp);
			return true;
		}
		else if (value.endsWith("pc")) {
			String tmp = value.substring(0, value.length()-"pc".length());
			prop.set(10, tmp);
			return true;
		}
		else if (value.endsWith("pt")) {
			String tmp = value.substring(0, value.length()-"pt".length());
			prop.set(14, tmp);
			return true;
		}
		else
			return false;
	}
		
	public static boolean setIfPercentage(Property prop, String s) 
	{
		// For example, "50%" stores "50" as type 7.
		if (s.endsWith("%")) {
			String tmp = s.substring(0, s.length()-"%".length());
			prop.set(7, tmp);
			return true;
		}
		else
			return false;
	}

	public static boolean setIfInherit(Property prop, String s) 
	{
		if ("inherit".equals(s)) {
			prop.set(4, s);
			return true;
		}
		else
			return false;
	}
	
	public static boolean setIfPointsOrEmsOrPc(Property prop, String s) {
		if (s.endsWith("pt")) {
			String tmp = s.substring(0, s.length()-"pt".length());
			prop.set(14, tmp);
			return true;
		}
		else if (s.endsWith("em")) {
			String tmp = s.substring(0, s.length()-"em".length());
			prop.set(13, tmp);
			return true;
		}
		else if (s.endsWith("pc")) {
			String tmp = s.substring(0, s.length()-"pc".length());
			prop.set(10, tmp);
			return true;
		}
		else
			return false;
	}
		
	public static boolean setIfZero(Property prop, String s) 
	{
		if ("0".equals(s)) {
			prop.set(14, "0");
			return true;
		}
		else
			return false;
	}
	
	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return true;
		}
		catch (NumberFormatException e) {
			return false;
		}
	}
	
	private static final char[] signifiers = new char[] {'*', '/', '(',')'};
	private static final char[] signifiers_plus_and_minus = new char[] {'+', '-'};
	
	/**
	 * Recognises *, /, parentheses, "div" or " mod " anywhere, and + or - after the first non-blank
	 * character. The whole text is then stored unparsed as type 5.
	 */
	public static boolean setIfExpression(Property prop, String s) 
	{
		if (s != null && s != "0pt") {
			boolean is_expression = false;
			
			// Sometimes can be a full expression.
			// Units inside it are left to the expression parser.
			
			if (StringHelper.indexOfAny(s, signifiers) > -1)
				is_expression = true;
			else if (s.indexOf("div") > -1)
				is_expression = true;
			else if (s.indexOf(" mod ") > -1)
				is_expression = true;

			else 
			{
				// A leading sign belongs to a number; only a +/- after the
				// first character marks an expression.
				String trimmed = s.trim();
				// " -3pt" is a signed length, while "1in-2pt" is an expression.
				if (StringHelper.indexOfAny(trimmed, signifiers_plus_and_minus) > 0) {
					prop.set(5, s);
					return true;
				}
			}
			
			if (is_expression) {
				prop.set(5, s);
				return true;
			}
			else
				return false;
		}
		else	
			return false;
	}	

	/**
	 * 'auto' and 'none' pass through only where the subclass allows them. After that the order
	 * matters: expressions come before units so that "1em+2pt" is not cut at its "pt". Null
	 * reaches setIfLength and becomes zero.
	 */
	public void setSpecified(RenderingContext rc, String user_value)
	{
		// Start with the obvious...
		if (getAllowAuto() && user_value.equals("auto")) {
			super.setSpecified(rc, user_value);
			return;
		}
		else if (getAllowNone() && user_value.equals("none")) {
			super.setSpecified(rc, user_value);
			return;
		}
		
		// Run down a list of p-types.
		if (setIfExpression(this, user_value))
			return;	
		else if (setIfLength(this, user_value))
			return;
		else if (setIfPercentage(this, user_value))
			return;
		else if (setIfInherit(this, user_value))
			return;
		else if ("0".equals(user_value))
		{
			setPts("0pt");
		}
		else {
			// try again as points
			if (isNumber(user_value) && setIfLength(this, user_value+"pt"))
			{
				warnBadAttribute(user_value, user_value+"pt");
			}
			else 
			{
				warnBadAttribute(user_value, "0pt");
				set(12, "0");
			}
		}
	}
}
