package ibex4.utils.helpers;

public class XMLHelper
{
	private XMLHelper() { }

	/**
	 * The part before the first colon: "fo:block" gives "fo". A name without a prefix gives "".
	 */
	public static String getPrefix( String name )
	{
		int colon = name.indexOf( ':' );
		if( colon < 0 )
		{
			return "";
		}
		return name.substring( 0, colon );
	}

	/**
	 * The part after the first colon: "fo:block" gives "block" and "xmlns:fo" gives "fo". A name
	 * without a prefix is returned as it is.
	 */
	public static String removePrefix( String name )
	{
		int colon = name.indexOf( ':' );
		if( colon < 0 )
		{
			return name;
		}
		return name.substring( colon + 1 );
	}
}
