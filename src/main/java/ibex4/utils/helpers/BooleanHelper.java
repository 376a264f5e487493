package ibex4.utils.helpers;

public class BooleanHelper
{
	private BooleanHelper() { }

	public static boolean boolFromObject( Object obj )
	{
		// A null argument throws NullPointerException, and any type other than Boolean throws
		// ClassCastException.
		return ((Boolean) obj).booleanValue();
	}
}
