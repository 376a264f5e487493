package ibex4.licensing;

import java.io.IOException;

/**
 * Base64 encoding and decoding through java.util.Base64. Decoding skips line breaks and other
 * characters outside the alphabet.
 */
public class Base64 {

    public static char[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data).toCharArray();
    }

    /**
     * Throws IllegalArgumentException when the text is not valid Base64.
     */
    public static byte[] decode(char[] data) {
        return java.util.Base64.getMimeDecoder().decode(new String(data));
    }

    public static byte[] decode(String data) throws IOException {
        try {
            return decode(data.toCharArray());
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
