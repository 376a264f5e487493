/*
 * Turns strings, builders and numbers into bytes and writes them to an OutputStream. Numbers are
 * formatted with NZFormat and then, like strings, encoded as ASCII. The write methods return the
 * number of bytes written and rethrow any stream failure as a RuntimeException. writeUTF8 encodes
 * as UTF-8 and returns nothing.
 */
package ibex4.utils.helpers;

import ibex4.exceptions.IbexException;
import ibex4.logging.Logger;
import ibex4.utils.ASCIIEncoding;
import ibex4.utils.Convert;
import ibex4.utils.StringBuilder;
import ibex4.utils.UTF8Encoding;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import system.globalization.CultureInfo;
import system.globalization.NumberFormatInfo;

public class ByteHelper
{
	public static final NumberFormatInfo NZFormat;
	private static final String GODZONE = "en-NZ";

	/**
	 * Builds NZFormat once from the GODZONE culture and forces '.' as the decimal and percent
	 * separator and ',' as the group separator. A failure is logged and rethrown as IbexException,
	 * which makes the class fail to initialise.
	 */
	static
	{
		CultureInfo cinfo;
		try
		{
			cinfo = CultureInfo.CreateSpecificCulture( GODZONE );
			NZFormat = cinfo.NumberFormat;
			NZFormat.NumberDecimalSeparator = ".";
			NZFormat.NumberGroupSeparator = ",";
			NZFormat.PercentDecimalSeparator = ".";
		}
		catch( Exception e )
		{
			Logger.getLogger().severe( "CultureInfo.CreateSpecificCulture failed" );
			throw new IbexException( e );
		}
	}
	
	private ByteHelper() { } 
	
	public static byte[] getBytes( String s )
	{
		return ASCIIEncoding.ASCII.GetBytes( s );
	}

	public static byte[] getBytesUTF8( String s )
	{
		return UTF8Encoding.UTF8.GetBytes( s );
	}

	public static byte[] getBytesBigEndianUnicode( String s )
	{
		byte[] result = null;
		try
		{
			result = s.getBytes( Charset.forName( "UTF-16BE" ).name() );
		}
		catch( UnsupportedEncodingException ex )
		{
		}
		return result;
	}

	public static byte[] getBytes( StringBuilder s )
	{
		return ASCIIEncoding.ASCII.GetBytes( s.toString() );
	}

	// Convert byte array back to string
	public static String getString( byte[] bytes )
	{
		// A null array gives null, not an empty string.
		if( bytes == null )
		{
			return null;
		}
		char[] chars = ASCIIEncoding.ASCII.GetChars( bytes );
		return new String( chars );
	}
	
	public static int write( OutputStream os, StringBuilder s )
	{
		return write( os, s.toString() );
	}

	public static void writeUTF8( OutputStream os, StringBuilder s )
	{
		writeUTF8( os, s.toString() );
	}

	/**
	 * Formatting goes through NZFormat, so the output does not follow the default culture's
	 * separators.
	 */
	public static int write( OutputStream os, float i )
	{
		String tmp = Convert.toString( i, NZFormat );
		return write( os, tmp );
	}
	
	public static int write( OutputStream os, String s )
	{
		int rc = 0;
		byte[] ba = getBytes( s );
		try
		{
			os.write( ba, 0, ba.length );
		}
		catch( Exception e )
		{
			throw new RuntimeException( e );
		}
		rc = ba.length;
		return rc;
	}

	public static void writeUTF8( OutputStream os, String s )
	{
		byte[] ba = getBytesUTF8( s );
		try
		{
			os.write( ba, 0, ba.length );
		}
		catch( Exception e )
		{
			throw new RuntimeException( e );
		}
	}

	public static int write( OutputStream os, byte[] ba )
	{
		int rc = 0;
		// Writes nothing and returns 0 when either the array or the stream is null. The String
		// overloads do not make this check.
		if( ba != null && os != null )
		{
			try
			{
				os.write( ba, 0, ba.length );
			}
			catch( Exception e )
			{
				throw new RuntimeException( e );
			}
			rc = ba.length;
		}
		return rc;
	}

	public static int write( OutputStream os, int i )
	{
		String tmp = Convert.toString( i, NZFormat );
		return write( os, tmp );
	}

	public static int write( OutputStream os, long i )
	{
		String tmp = Convert.toString( i, NZFormat );
		return write( os, tmp );
	}
}
