package ibex4.signed;

import ibex4.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import java.util.Base64;

/**
 * One stylesheet listed in a signed manifest: its file, read from xslBaseDir, and the MD5 digest
 * of its bytes, which the manifest records in base 64.
 **/

public class SignedStylesheet
{
    /**
     * An MD5 digest and its base 64 text.
     **/
    public static class DigestPair
    {
        public byte[] digest;
        public String md5base64;

        public DigestPair(byte[] digest)
        {
            this.digest = digest;
            this.md5base64 = Base64.getEncoder().encodeToString(digest);
        }
    }

    /**
     * The file name as the manifest gives it.
     **/
    public String name;

    /**
     * The folder the name is relative to; null or empty to use the name as it stands.
     **/
    public String xslBaseDir;

    /**
     * The digest of the file, set by load.
     **/
    public DigestPair pair;

    /**
     * Reads the stylesheet's file and sets pair to the MD5 of its bytes.
     **/
    public void load(boolean verbose) throws Exception
    {
        File file;
        if (xslBaseDir == null || xslBaseDir.length() == 0)
            file = new File(name);
        else
            file = new File(xslBaseDir, name);

        if (verbose)
            Logger.getLogger().info("loading stylesheet " + file.getPath());

        byte[] bytes;
        InputStream is = new FileInputStream(file);
        try
        {
            bytes = FODocumentSigned.readAllBytesFromStream(is);
        }
        finally
        {
            is.close();
        }

        MessageDigest md5 = MessageDigest.getInstance("MD5");
        pair = new DigestPair(md5.digest(bytes));
    }

    /**
     * The MD5 over the digests of all the loaded stylesheets, taken in order of name so that the
     * result does not depend on the order of the collection.
     **/
    public static DigestPair getMD5OfAllStylesheets(Collection stylesheets) throws Exception
    {
        SignedStylesheet[] sorted = new SignedStylesheet[stylesheets.size()];
        int n = 0;
        for (Iterator itr = stylesheets.iterator(); itr.hasNext(); )
            sorted[n++] = (SignedStylesheet) itr.next();

        Arrays.sort(sorted, new java.util.Comparator() {
            public int compare(Object a, Object b)
            {
                return ((SignedStylesheet) a).name.compareTo(((SignedStylesheet) b).name);
            }
        });

        MessageDigest md5 = MessageDigest.getInstance("MD5");
        for (int i = 0; i < sorted.length; i++)
            md5.update(sorted[i].pair.digest);
        return new DigestPair(md5.digest());
    }
}
