package ibex4.utils;

public class ASCIIEncoding {

  public static class ASCII
  {
    /**
     * One byte per char; a char above 127 becomes '?'.
     */
    public static byte[] GetBytes(String arg)
    {
      byte[] result = new byte[arg.length()];
      GetBytes(arg, 0, arg.length(), result, 0);
      return result;
    }

    /**
     * Encodes len chars of arg from start into dest from offset, one byte per char.
     */
    public static void GetBytes(String arg, int start, int len, byte[] dest, int offset)
    {
      for (int i = 0; i < len; i++)
      {
        char ch = arg.charAt(start + i);
        dest[offset + i] = (byte) (ch > 127 ? '?' : ch);
      }
    }

    /**
     * One char per byte; a byte above 127 becomes '?'.
     */
    public static char[] GetChars(byte[] args)
    {
      char[] result = new char[args.length];
      for (int i = 0; i < args.length; i++)
      {
        int b = args[i] & 0xff;
        result[i] = (char) (b > 127 ? '?' : b);
      }
      return result;
    }
  }
}
