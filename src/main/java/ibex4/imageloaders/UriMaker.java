package ibex4.imageloaders;

import java.io.File;
import java.net.URI;

/**
 * Resolves an image location against a base URI. The base names a folder: a base with a scheme
 * (http:, file:) is used as a URI, and any other as a local path, where an existing file stands
 * for its folder.
 */
public class UriMaker
{
    /**
     * An absolute url is returned as it stands. Backslashes count as slashes and spaces are
     * escaped. Returns null when either string cannot be made into a URI.
     */
    public static URI make(String baseURI, String url)
    {
        if (url == null)
        {
            return null;
        }
        try
        {
            String path = url.replace('\\', '/');
            if (hasScheme(path))
            {
                return new URI(path.replaceAll(" ", "%20"));
            }
            if (baseURI == null || baseURI.length() == 0)
            {
                return null;
            }
            URI base;
            if (hasScheme(baseURI))
            {
                String b = baseURI.replace('\\', '/').replaceAll(" ", "%20");
                if (!b.endsWith("/"))
                {
                    b = b + "/";
                }
                base = new URI(b);
            }
            else
            {
                base = new File(baseURI).getAbsoluteFile().toURI();
                if (!new File(baseURI).isFile() && !base.toString().endsWith("/"))
                {
                    base = new URI(base.toString() + "/");
                }
            }
            if (path.length() > 1 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0))
                && "file".equalsIgnoreCase(base.getScheme()))
            {
                return new URI("file", null, "/" + path, null);
            }
            return base.resolve(new URI(null, null, path, null));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * A scheme has at least two letters, so a Windows drive such as c: is a path.
     */
    private static boolean hasScheme(String s)
    {
        int colon = s.indexOf(':');
        if (colon < 2)
        {
            return false;
        }
        for (int i = 0; i < colon; ++i)
        {
            char ch = s.charAt(i);
            if (!Character.isLetterOrDigit(ch) && ch != '+' && ch != '-' && ch != '.')
            {
                return false;
            }
        }
        return Character.isLetter(s.charAt(0));
    }
}
