package ibex4.utils.helpers;

public class CharHelper
{
	private CharHelper() { }

	/**
	 * Space, tab, line feed, carriage return and the other Unicode spaces. The no-break spaces
	 * (U+00A0, U+2007, U+202F) are not whitespace, so collapsing never touches them.
	 */
	public static boolean IsWhiteSpace( char ch )
	{
		return Character.isWhitespace( ch );
	}

	public static boolean IsDigit( char ch )
	{
		return Character.isDigit( ch );
	}
}
