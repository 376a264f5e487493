package ibex4.utils;

/**
 * Character code helpers for PDF text.
 */
public class CharUtils
{
    private CharUtils() {}

    /**
     * The code as upper-case hex digits, padded to four, as a two-byte code in a PDF hex string
     * is written: 65 gives "0041".
     */
    public static String expandcharCode(int code)
    {
        String hex = Integer.toHexString(code).toUpperCase();
        while (hex.length() < 4)
        {
            hex = "0" + hex;
        }
        return hex;
    }
}
