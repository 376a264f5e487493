/*
 * Converts between Java strings and UTF-8 byte arrays with static methods on the nested UTF8
 * class, and wraps the checked UnsupportedEncodingException in a RuntimeException.
 */
package ibex4.utils;

import java.io.UnsupportedEncodingException;

public class UTF8Encoding {
  
  public static class UTF8
  {
    public static void GetBytes(String arg, int start, int len, byte[] dest, int offset)
    {
      throw new RuntimeException("not done 42");
    }
    private static byte[] EMPTY = new byte[0];
    public static byte[] GetBytes(String arg)
    {
      // A null string yields the shared zero-length array rather than null.
      if (arg == null) return EMPTY;
      byte[] result = EMPTY;
      String enc = "utf-8";
      try
      {
        result = arg.getBytes(enc);
      }
      catch (UnsupportedEncodingException ex)
      {
        throw new RuntimeException(ex);
      }
      return result;
    }
    
    /**
     * Decodes len bytes starting at index start; indices outside the array make the String
     * constructor throw.
     */
    public static String GetString(byte[] args, int start, int len)
    {
      String answer = null;
      try
      {
        answer = new String(args, start, len, "UTF-8");
      }
      catch (UnsupportedEncodingException ex) {
        throw new RuntimeException(ex);
      }
      return answer;
    }

  }
}
