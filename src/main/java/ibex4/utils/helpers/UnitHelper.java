package ibex4.utils.helpers;

public class UnitHelper
{
	private UnitHelper() { }

	/**
	 * The number in front of its unit: "12pt" gives "12" and "50%" gives "50". Trailing letters
	 * and '%' are removed, and the rest is trimmed; text without a unit is returned trimmed.
	 */
	public static String removeUnits( String value )
	{
		if( value == null )
		{
			return null;
		}
		String s = value.trim();
		int end = s.length();
		while( end > 0 && ( Character.isLetter( s.charAt( end - 1 ) ) || s.charAt( end - 1 ) == '%' ) )
		{
			end--;
		}
		return s.substring( 0, end ).trim();
	}
}
