package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Base of the loaders of one image format. A loader holds the image file's bytes and a read
 * position in them, with big-endian readers for the format's headers, and Load turns the bytes into
 * the list of logical images the format gives.
 */
public abstract class BaseImageLoader
{
    protected byte[] _data;

    /**
     * Read position in _data of the read methods below.
     */
    protected int _offset;

    /**
     * One alpha byte per pixel, row by row, for loaders whose images have an alpha channel; null
     * otherwise.
     */
    protected byte[] _raw_alpha_bytes;

    private String _fileName;

    public BaseImageLoader(byte[] data, String fileName)
    {
        _data = data;
        _fileName = fileName;
        _offset = 0;
    }

    public String getFileName()
    {
        return _fileName;
    }

    /**
     * True when stream starts with the bytes of signature. A null or shorter stream never matches.
     */
    public static boolean partialMatch(byte[] signature, byte[] stream)
    {
        if (stream == null || stream.length < signature.length)
        {
            return false;
        }
        for (int i = 0; i < signature.length; ++i)
        {
            if (signature[i] != stream[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the image and returns its logical images, the first being the image itself.
     */
    public abstract GenericList Load(RenderingContext rc, ObjectWithAttributes containing_fo, boolean convertPNGToJPEG,
            int selectedPage);

    /**
     * Reads one byte as a value from 0 to 255.
     */
    protected int readByte()
    {
        return _data[_offset++] & 0xff;
    }

    /**
     * Reads a big-endian 32-bit value as unsigned.
     */
    protected long readUnsignedLong32()
    {
        long b1 = readByte();
        long b2 = readByte();
        long b3 = readByte();
        long b4 = readByte();
        return (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
    }

    /**
     * Reads a big-endian 32-bit value as signed.
     */
    protected long readSignedLong32()
    {
        return (int) readUnsignedLong32();
    }
}
