package ibex4.utils.helpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamHelper
{
	private StreamHelper() { }

	/**
	 * Reads the stream to its end; the stream is left open.
	 */
	public static byte[] readAllBytesFromStream( InputStream stream ) throws IOException
	{
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		byte[] buffer = new byte[ 8192 ];
		int n;
		while( ( n = stream.read( buffer, 0, buffer.length ) ) > 0 )
		{
			result.write( buffer, 0, n );
		}
		return result.toByteArray();
	}
}
