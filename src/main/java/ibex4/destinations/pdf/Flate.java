package ibex4.destinations.pdf;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses data for the FlateDecode filter (zlib format, as java.util.zip writes it).
 */
public class Flate {

    private Flate() {
    }

    /**
     * A null array gives null, and an empty array gives a valid empty zlib stream.
     */
    public static byte[] compress(byte[] data) {
        if (data == null) return null;
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
