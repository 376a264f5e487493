/*
 * Static helpers for strings and characters. Many of them accept null or empty input and return a
 * neutral result such as false, 0, a space, an empty array or the input unchanged.
 */
package ibex4.utils.helpers;

import ibex4.utils.StringBuilder;

public abstract class StringHelper
{	
	public static boolean empty( String s )
	{
		return ( s == null || s.length() == 0 );
	}

	public static boolean empty( char[] arry )
	{
		return ( arry == null || arry.length == 0 );
	}

	public static char first_char( String s )
	{
		// Null and empty both give a space, so callers cannot tell them apart from a string that
		// starts with a space.
		if( empty( s ) )
		{
			return ' ';
		}
		
		return s.charAt( 0 );
	}

	public static String stringFromBytes( byte[] bytes )
	{
		// Decodes with the platform default charset, so bytes outside ASCII can decode differently
		// from one machine to another.
		return new String( bytes );
	}

	public static int indexOfAny( String source, char[] targets )
	{
		for( int i = 0; i < targets.length; i++ )
		{
			int pos = source.indexOf( targets[ i ] );
			if( pos > -1 )
				return pos;
		}
		return -1;
	}
	
	// Each separator is prefixed with "\\" so that it is matched literally in the regex.
	public static String[] Split( String value, char[] separators )
	{
		// Null or empty input gives an empty array. Separators are joined with '|', so {',', ';'}
		// gives the pattern \,|\; and "a,b;c" splits into a, b and c. String.split also drops
		// trailing empty strings, so "a,," gives only a.
		if( value == null || value.length() == 0 )
			return new String[]{ };
		
    	StringBuilder regex = new StringBuilder();
        for( int i = 0; i < separators.length; i++ )
        {
            if( regex.length() > 0 )
            {
            	regex.append( '|' );
            }
            regex.append( "\\" );
            regex.append( separators[ i ] );
        }
        return value.split( regex.toString() );
	}

	public static String[] Split( String value, char separator )
	{
		char[] separators = new char[ 1 ];
		separators[ 0 ] = separator; 
		return Split( value, separators );
	}
			
	public static int length( String value )
	{
		if( value == null )
			return 0;
		else
			return value.length();
	}

	public static boolean isAllSpaces( String str )
	{
		boolean result = true;
		
		// Null and empty count as all spaces. Only ' ' is accepted, so a tab makes the result
		// false.
		if( str == null || str.length() == 0 )
			result = true;
		else
			for( int i = 0; i < str.length(); i++ )
			{
				if( ' ' != str.charAt( i ) )
				{
					result = false;
					break;
				}
			}
			
		return result;
	}
	
	public static boolean endsWith( final String str, String ending )
	{
		boolean result = false;
		// A null or empty str gives false without looking at ending.
		if( str == null || str.length() == 0 )
			result = false;
		else
			result = str.endsWith( ending );

		return result;
	}

	public static String make( char c )
	{ 
		char[] bytes = new char[ 1 ];
		bytes[ 0 ] = c;
		String result = new String( bytes ); 
		return result;
	}
	
	public static String make_ascii( final byte[] bytes, final int start_offset, final int length )
	{
		// Like stringFromBytes, this decodes with the platform default charset.
		return new String( bytes, start_offset, length );
	}

	public static int getUppercaseCharacter( int ch )
	{
		int result = 0;
		if( ch > 131072 )
		{
			result = ch;
		}
		else
		{
			// A character without a one-character upper case, such as 'ß', is kept as it is.
			result = Character.toUpperCase( ch );
		}
		return result;
	}

	public static int getLowercaseCharacter( int ch )
	{
		int result = 0;
		if( ch > 131072 )
		{
			result = ch;
		}
		else
		{
			result = Character.toLowerCase( ch );
		}
		return result;
	}

	public static String sub( String str, int start )
	{
		return str.substring( start, str.length() );
	}
	
	public static String sub( String str, int start, int len )
	{
		// substring throws StringIndexOutOfBoundsException when start + len is past the end of the
		// string.
		final int end = start + len;
		return str.substring( start, end );
	}

	public static String removeLeading( final String str, final String leading )
	{
		if( str == null || leading == null )
			return str;
		final int leading_length = leading.length();
		final int startPos = leading_length;
		final int endPos = str.length();
		final String result = str.substring( startPos, endPos );
		return result;
	}

	public static String removeLast( final String str, final String tail )
	{
		if( tail == null )
			return str;
		final int len = tail.length();
		return removeLast( str,  len );
	}

	public static String removeLast( final String str, int count )
	{
		if( str == null )
			return str;
		// A count at or above the length empties the string: removeLast("abc", 5) gives "".
		if( str.length() <= count )
			return "";
		return str.substring( 0, str.length() - count );
	}

	public static String removeTrailing( final String str, final String trailing )
	{
		String result = null;
		if( str == null || trailing == null )
			return str;

		// A trailing string as long as str or longer gives an empty string; a shorter one goes
		// through removeLast.
		if( trailing.length() >= str.length() )
			return "";

		result = removeLast( str, trailing );
		
		return result;
	}
}
