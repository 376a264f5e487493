package ibex4.utils.helpers;

import ibex4.utils.Convert;

public class DoubleHelper
{
	private DoubleHelper() { }

	/**
	 * Any boxed number is accepted; other types throw ClassCastException.
	 */
	public static double doubleFromObject( Object obj )
	{
		return ((Number) obj).doubleValue();
	}

	/**
	 * Text with '.' for decimals; text that is no number throws NumberFormatException.
	 */
	public static double Parse( String str )
	{
		return Convert.ToDouble( str, ByteHelper.NZFormat );
	}
}
