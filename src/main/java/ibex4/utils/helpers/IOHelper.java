package ibex4.utils.helpers;

import java.io.File;

/**
 * File names and base URIs. A base URI is a local path or a URL with a scheme (http:, file:); a
 * drive letter such as c: is a path, not a scheme.
 */
public class IOHelper
{
	private IOHelper() { }

	/**
	 * True for an existing file; a folder, a missing file or null gives false.
	 */
	public static boolean FileExists( String file_name )
	{
		if( StringHelper.empty( file_name ) )
		{
			return false;
		}
		return new File( file_name ).isFile();
	}

	/**
	 * Deletes the file if it is there; null or a missing file does nothing.
	 */
	public static void deleteFile( String file_name )
	{
		if( StringHelper.empty( file_name ) )
		{
			return;
		}
		new File( file_name ).delete();
	}

	/**
	 * True for an absolute path ("/a", "\a", "c:\a") and for a URL with a scheme.
	 */
	public static boolean isPathRooted( String path )
	{
		if( StringHelper.empty( path ) )
		{
			return false;
		}
		char first = path.charAt( 0 );
		if( first == '/' || first == '\\' )
		{
			return true;
		}
		if( path.length() > 1 && path.charAt( 1 ) == ':' && Character.isLetter( first ) )
		{
			return true;
		}
		return hasScheme( path ) || new File( path ).isAbsolute();
	}

	/**
	 * The path made absolute against the current directory.
	 */
	public static String makeRooted( String path )
	{
		if( path == null )
		{
			path = "";
		}
		return new File( path ).getAbsolutePath();
	}

	/**
	 * The folder part of a file name or URL, ending with its separator: "/a/b/c.xml" gives
	 * "/a/b/" and "http://h/d/s.xsl" gives "http://h/d/". A path naming an existing folder is that
	 * folder; a name without any separator gives "".
	 */
	public static String stripFileNameLeavingPath( String path )
	{
		if( StringHelper.empty( path ) )
		{
			return "";
		}
		if( !hasScheme( path ) && new File( path ).isDirectory() )
		{
			if( path.endsWith( "/" ) || path.endsWith( "\\" ) )
			{
				return path;
			}
			return path + File.separator;
		}
		int last = Math.max( path.lastIndexOf( '/' ), path.lastIndexOf( '\\' ) );
		if( last < 0 )
		{
			return "";
		}
		return path.substring( 0, last + 1 );
	}

	/**
	 * A URL for the path: a URL with a scheme is returned as it is, a local path becomes a file:
	 * URL. A folder keeps its closing '/', so names resolve inside it.
	 */
	public static String makeQualified( String path )
	{
		if( path == null || hasScheme( path ) )
		{
			return path;
		}
		String result = new File( path ).getAbsoluteFile().toURI().toString();
		if( ( path.endsWith( "/" ) || path.endsWith( "\\" ) ) && !result.endsWith( "/" ) )
		{
			result = result + "/";
		}
		return result;
	}

	/**
	 * A scheme has at least two letters, digits, '+', '-' or '.' before the colon, starting with
	 * a letter.
	 */
	private static boolean hasScheme( String s )
	{
		int colon = s.indexOf( ':' );
		if( colon < 2 )
		{
			return false;
		}
		for( int i = 0; i < colon; ++i )
		{
			char ch = s.charAt( i );
			if( !Character.isLetterOrDigit( ch ) && ch != '+' && ch != '-' && ch != '.' )
			{
				return false;
			}
		}
		return Character.isLetter( s.charAt( 0 ) );
	}
}
