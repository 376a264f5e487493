/*
 * Fetches raw image bytes for the renderer from several kinds of source: URLs read through
 * URLConnection, paths resolved against a base or document URI, named images held by the FO
 * document, and data: URLs carrying Base64 content. Each public load method returns the bytes, or
 * null when the source can't be used, logging or swallowing the failures it catches. readUrl is
 * the shared reader behind every URL-based loader and records the content type in _lastMimeType,
 * so getLastMimeType reports the type from the last connection this instance opened.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.constants.RE;
import ibex4.licensing.Base64;
import ibex4.logging.Logger;
import ibex4.logical.DocumentBase;
import ibex4.logical.FODocument_Implementation;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

public class LanguageSpecificImageLoader
{
    private static final int BUFFER_SIZE = 10240; // 10k
    /**
     * Shared by all calls on this instance; it is set only once a connection is opened, so a call
     * that fails earlier leaves the previous value in place.
     */
    private String _lastMimeType;


    public String getLastMimeType()
    {
        return _lastMimeType;
    }

    /**
     * 
     * @param stream
     *            Stream object to read from.
     * @return A byte array with the data read from the stream
     */
    private byte[] getBytesFromStream(InputStream stream)
    {
        ByteArrayOutputStream memory = new ByteArrayOutputStream();
        byte[] buff = new byte[BUFFER_SIZE];
        int bytes = 0;

        try
        {
            // Reading stops at the first read that returns 0 or -1, and an IOException is rethrown
            // unchecked.
            bytes = stream.read(buff, 0, BUFFER_SIZE);
            while (bytes > 0)
            {
                memory.write(buff, 0, bytes);
                bytes = stream.read(buff, 0, BUFFER_SIZE);
            }
        }
        catch (IOException ex)
        {
            throw new RuntimeException(ex);
        }

        return memory.toByteArray();
    }

    /**
     * 
     * @param theURL
     *            An URL with the location to read from.
     * @return A byte array containing the image found at location pointed to
     *         by the URL.
     */
    private byte[] readUrl(URL theURL)
    {
        byte[] result = null;

        try
        {
            URLConnection conn = theURL.openConnection();
            // The content type is stored before the body is read, so it is set even when a later
            // read fails and the method returns null.
            _lastMimeType = conn.getContentType();
			InputStream stream = conn.getInputStream();

			// Create a ByteArrayOutputStream to hold the read in bytes
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			int bytes;
			final int MAX = BUFFER_SIZE;
			
			byte []buffer = new byte[MAX];
			
			try
			{
				// Only -1 ends the loop; a read of 0 bytes writes nothing and the loop goes on.
				while (  (bytes = stream.read(buffer,0,MAX)) != -1)
				{
					bos.write(buffer,0,bytes);
				}
			}
			finally
			{
				// The stream is closed even when a read throws; that IOException then reaches the
				// outer catch, which logs it and leaves result null.
				stream.close();
			}
			result = bos.toByteArray();
        
        }
        catch (java.net.MalformedURLException e)
        {
            Logger.getLogger().severe(e.getMessage());
        }
        catch (java.io.FileNotFoundException e)
        {
            // A missing resource is logged only for http and https URLs; a missing file: location
            // returns null with no log entry.
            if (theURL != null)
            {
                String tmp = theURL.toString();
                if (tmp.startsWith("http://") || tmp.startsWith("https://"))
                {
                    Logger.getLogger().severe("failed to load " + tmp, e);
                }
            }
        }
        catch (java.io.IOException e)
        {
            Logger.getLogger().severe(e.getMessage());
        }
        
        return result;
    }


    public byte[] loadFromHttpOrHttps(RenderingContext rc, String fileName)
    {
    	byte[] result = null;
        try
        {
            RegexWrapper regexQualified = new RegexWrapper(RE.qualifiedURL_HTTP_OR_HTTPS_OR_FILE);
            
            // Anything the pattern in RE doesn't match is taken as a local path, e.g. "logo.png"
            // becomes "file:logo.png".
            if (!regexQualified.IsMatch(fileName))
            {
                fileName = "file:" + fileName;
            }
        
            URL theURL = new URL(fileName);
            result = readUrl(theURL);
        }
        catch (java.net.MalformedURLException e)
        {
            Logger.getLogger().severe(e.getMessage());
        }
        
        return result;
    }

    public byte[] loadFromResource(String url)
    {
        Logger.getLogger().info("url=" + url);
        byte[] result = null;
        return result;
    }

    public byte[] loadFromMemory(RenderingContext rc, String url)
    {
    	byte[] data = null;

        Logger.getLogger().info("url(loadFromMemory)=" + url);

        // Expects "data:application/ibex-image," followed by a key naming an image held by the
        // document.
        if (false == url.startsWith("data:application/ibex-image,"))
        {
            Logger.getLogger().warning("the url " + url + " is invalid, data urls must start with " +
            		"data:application/ibex-image,");
            return null;
        }
        if (url.length() == "data:application/ibex-image,".length())
        {
            Logger.getLogger().warning("the url " + url + " is invalid, data urls must start with " +
            		"data:application/ibex-image," + " followed by the image key");
            return null;
        }

        // Whitespace around the key is trimmed, so "data:application/ibex-image, logo " looks up
        // "logo".
        String imageKey = url.substring("data:application/ibex-image,".length());
        if (imageKey != null)
        {
            imageKey = imageKey.trim();
        }
        Logger.getLogger().info("looking for image with key " + imageKey);
        DocumentBase doc = rc.getDocument();
        // For any other kind of document no lookup is made and null is returned without a log
        // entry.
        if (doc instanceof FODocument_Implementation)
        {
            FODocument_Implementation fodoc = (FODocument_Implementation) doc;
            data = fodoc.getNamedImage(imageKey);
            if (data == null)
            {
                Logger.getLogger().info("failed to find image [" + imageKey + "]");
            }
        }
        return data;
    }

    public byte[] loadLocalFile(RenderingContext rc, String url)
    {
        return loadFromHttpOrHttps(rc, url);
    }

    public byte[] loadFromBaseURI(RenderingContext rc, GenericList locationsTried, String baseURI,
            String url)
    {
        byte[] data = null;
        // A null URI from UriMaker returns null before anything is added to locationsTried.
        URI uri = UriMaker.make(baseURI, url);
        if (uri == null)
        {
            return null;
        }
        // The location is recorded before reading, so locationsTried also lists places that
        // failed.
        locationsTried.push_back(uri.toString());
        
        try
		{
			// A URI that can't be turned into a URL gives null with no log entry.
			data = readUrl(uri.toURL());
		}
		catch (MalformedURLException ex)
		{
			// ignored
		}
        
        return data;
    }


    public byte[] loadFromDocumentURI(RenderingContext rc, GenericList locationsTried, Uri docUri,
            String url)
    {
        // A null document URI returns null and leaves locationsTried untouched.
        if (docUri == null)
        {
            return null;
        }
        String asString = docUri.asString();

        return loadFromBaseURI(rc, locationsTried, asString, url);
    }


    public byte[] loadFromInline(RenderingContext rc, String url)
    {
        byte[] data = null;
        // Only image types are accepted here; the subtype is checked below, and "jpeg" is tested
        // before "jpg".
        if (false == url.startsWith("data:image/"))
        {
            Logger.getLogger().warning("the url " + url + " is invalid, data urls must start with data:");
            return null;
        }

        // Trace for "data:image/png;base64,<payload>": this leaves "png;base64,<payload>", the
        // subtype step leaves ";base64,<payload>", and the steps below strip ";" and "base64," to
        // leave "<payload>".
        String imageString = url.substring("data:image/".length());

        // we only support the following:
        // jpeg
        // png
        // gif
        if (imageString.startsWith("jpeg"))
        {
            imageString = imageString.substring("jpeg".length());
        }
        else if (imageString.startsWith("jpg"))
        {
            imageString = imageString.substring("jpg".length());
        }
        else if (imageString.startsWith("gif"))
        {
            imageString = imageString.substring("gif".length());
        }
        else if (imageString.startsWith("png"))
        {
            imageString = imageString.substring("png".length());
        }
        else
        {
            Logger.getLogger().warning("the url " + url + " is invalid, data urls must start with data:");
            return null;
        }

        // The semicolon is optional, so "data:image/pngbase64,<payload>" is also accepted.
        if (imageString.startsWith(";"))
        {
            imageString = imageString.substring(1);
        }
        if (false == imageString.startsWith("base64,"))
        {
            Logger.getLogger().info("only inline images in base64 format are supported, expecting \"data:;base64,");
            return null;
        }
        imageString = imageString.substring("base64,".length());
        char[] inputBytes = imageString.toCharArray();
        try
        {
            // A decoding IOException yields null rather than an exception.
            data = Base64.decode(imageString);
        }
        catch (java.io.IOException ex)
        {
            data = null;
        }
        return data;
    }

    public byte[] loadAnyTypeFromInline(RenderingContext rc, String url)
    {
        byte[] data = null;
        // Unlike loadFromInline, the media type is not checked; anything after "data:" up to the
        // first "base64" is skipped.
        if (false == url.startsWith("data:"))
        {
            return null;
        }

        url = url.substring("data:".length());

        // we need to look for the next occurrence of base64 in the url, used to delimit where the
        // content starts
        String base64 = "base64";
        // The first occurrence is used, so "base64" appearing earlier in the media type would move
        // the cut there.
        int npos = url.indexOf(base64);
        if (npos < 0)
        {
            Logger.getLogger().info("processing inline src containing data: did not find \"" + base64 + "\"");
            return null;
        }
        url = url.substring(npos + base64.length());

        // remove leading delimiters
        while (url.length() > 0 && (url.startsWith(",") || url.startsWith(" ")))
        {
            url = url.substring(1);
        }

        data = Base64.decode(url.toCharArray());
        return data;
    }
}
