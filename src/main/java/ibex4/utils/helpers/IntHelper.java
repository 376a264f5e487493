/*
 * Small integer helpers for rounding up, unboxing, digit checks, parsing and number formatting.
 * The main path is formatNumberMaybeRoman. It lets a page number callback on the rendering context
 * format the number. Without a callback it falls back to Roman, English-word or decimal text,
 * chosen by the format string.
 */
package ibex4.utils.helpers;

import ibex4.IPageNumberFormatCallback;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;
import ibex4.utils.EnglishNumerals;
import ibex4.utils.RomanNumerals;
import ibex4.utils.StringBuilder;

public class IntHelper
{
	public static final int MaxValue = Integer.MAX_VALUE;

	
	private IntHelper() { }
	 
	/**
	 * Rounds toward positive infinity before the cast, so 2.1 gives 3 and -2.9 gives -2. The cast
	 * clamps values outside int range to Integer.MIN_VALUE or Integer.MAX_VALUE.
	 */
	public static int ceiling( final double value )
	{
		return (int) Math.ceil( value );
	}

	/**
	 * Throws ClassCastException if obj is not an Integer and NullPointerException if it is null.
	 */
	public static int intFromObject( Object obj )
	{
		return ((Integer) obj).intValue();
	}

	public static short shortFromObject( Object obj )
	{
		return ((Short) obj).shortValue();
	}

	/**
	 * An empty string returns true because the loop never runs; null returns false.
	 */
	public static boolean isInt( final String str )
	{
		if( str == null )
		{
			return false;
		}
		for( int i = 0; i < str.length(); i++ )
		{
			if( !CharHelper.IsDigit( str.charAt( i ) ) )
			{
				return false;
			}
		}
		return true;
	}

	public static int intFromString( final String str )
	{
		// Null gives 0 and never reaches Convert.ToInt32.
		if( str == null )
		{
			return 0;
		}
		return Convert.ToInt32( str );
	}

	public static String stringFromLong( final long n )
	{
        StringBuffer buff = new StringBuffer();
        buff.append( n );
        return buff.toString();
	}
	
	// Note that this does NOT display initiator and trailing suffix e.g. (n).  Use other formatting facilities for that.
	public static String formatNumberMaybeRoman( RenderingContext rc, String number_format, int number )
	{
		String text = "";
        // A null rc is treated as having no callback.
        IPageNumberFormatCallback callback = (rc != null) ? rc.getPageNumberFormatCallback() : null;
        if( callback != null )
        {
        	text = callback.Format( number_format, number );
        }
        else
        {
            // 'I' keeps the case the converter returns and 'i' lowercases it. A null result from
            // the converter is returned as null.
            if( "i".equals( number_format ) || "I".equals( number_format ) )
            {
            	String tmp = RomanNumerals.convert( number );
            	if( tmp != null )
            	{
            		if( "i".equals( number_format ) )
            		{
            			tmp = tmp.toLowerCase();
            		}
            	}
            	text = tmp;
            }
            else if( "e".equals( number_format ) || "E".equals( number_format ) )
            {
            	String tmp = EnglishNumerals.convert( number );
            	if( tmp != null )
            	{
            		if( "e".equals( number_format ) )
            		{
            			tmp = tmp.toLowerCase();
            		}
            	}
            	text = tmp;
            }
            else
            {
            	// Any other format, such as "1", gives plain decimal digits, so 12 becomes "12".
            	StringBuilder buff = new StringBuilder();
            	buff.append( number );
            	text = buff.ToString();
            }
        }
        return text;
	}
}
