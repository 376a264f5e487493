package ibex4.imageloaders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the resolution that an image file records: the JFIF density of a JPEG, the pHYs chunk of
 * a PNG, or the pixels per meter of a BMP header. GIF files record none. A resolution the file
 * does not give is -1.
 */
public class ImageInfo
{
    private InputStream _input;
    private byte[] _data;
    private int _physicalWidthDpi = -1;
    private int _physicalHeightDpi = -1;

    public void setInput(InputStream input)
    {
        _input = input;
    }

    /**
     * Reads the whole input. Returns true when it is a JPEG, PNG, GIF or BMP file, with the
     * resolution read where the file has one; false for any other data or a read error.
     */
    public boolean check()
    {
        _physicalWidthDpi = -1;
        _physicalHeightDpi = -1;
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = _input.read(buffer)) > 0)
            {
                out.write(buffer, 0, n);
            }
            _data = out.toByteArray();
        }
        catch (IOException e)
        {
            return false;
        }
        if (_data.length < 4)
        {
            return false;
        }
        int b0 = _data[0] & 0xff;
        int b1 = _data[1] & 0xff;
        if (b0 == 0xFF && b1 == 0xD8)
        {
            return checkJpeg();
        }
        if (b0 == 0x89 && b1 == 'P' && (_data[2] & 0xff) == 'N' && (_data[3] & 0xff) == 'G')
        {
            return checkPng();
        }
        if (b0 == 'G' && b1 == 'I' && (_data[2] & 0xff) == 'F')
        {
            return true;
        }
        if (b0 == 'B' && b1 == 'M')
        {
            return checkBmp();
        }
        return false;
    }

    public int getPhysicalWidthDpi()
    {
        return _physicalWidthDpi;
    }

    public int getPhysicalHeightDpi()
    {
        return _physicalHeightDpi;
    }

    /**
     * The JFIF APP0 segment holds units (1 per inch, 2 per cm) and the two densities.
     */
    private boolean checkJpeg()
    {
        int pos = 2;
        while (pos + 4 <= _data.length)
        {
            if ((_data[pos] & 0xff) != 0xFF)
            {
                return true;
            }
            int marker = _data[pos + 1] & 0xff;
            if (marker == 0xD9 || marker == 0xDA)
            {
                return true;
            }
            int length = readU16(pos + 2);
            if (marker == 0xE0 && pos + 16 <= _data.length
                    && _data[pos + 4] == 'J' && _data[pos + 5] == 'F' && _data[pos + 6] == 'I'
                    && _data[pos + 7] == 'F' && _data[pos + 8] == 0)
            {
                int units = _data[pos + 11] & 0xff;
                int xDensity = readU16(pos + 12);
                int yDensity = readU16(pos + 14);
                if (xDensity > 0 && yDensity > 0)
                {
                    if (units == 1)
                    {
                        _physicalWidthDpi = xDensity;
                        _physicalHeightDpi = yDensity;
                    }
                    else if (units == 2)
                    {
                        _physicalWidthDpi = (int) Math.round(xDensity * 2.54);
                        _physicalHeightDpi = (int) Math.round(yDensity * 2.54);
                    }
                }
                return true;
            }
            pos += 2 + length;
        }
        return true;
    }

    /**
     * A pHYs chunk with unit 1 gives pixels per meter.
     */
    private boolean checkPng()
    {
        int pos = 8;
        while (pos + 8 <= _data.length)
        {
            long length = readU32(pos);
            String type = new String(_data, pos + 4, 4);
            if (type.equals("pHYs") && pos + 17 <= _data.length)
            {
                long xPerMeter = readU32(pos + 8);
                long yPerMeter = readU32(pos + 12);
                int unit = _data[pos + 16] & 0xff;
                if (unit == 1 && xPerMeter > 0 && yPerMeter > 0)
                {
                    _physicalWidthDpi = (int) Math.round(xPerMeter * 0.0254);
                    _physicalHeightDpi = (int) Math.round(yPerMeter * 0.0254);
                }
                return true;
            }
            if (type.equals("IDAT") || type.equals("IEND") || length < 0 || length > _data.length)
            {
                return true;
            }
            pos += 12 + (int) length;
        }
        return true;
    }

    /**
     * The info header that follows the 14-byte file header holds the pixels per meter at offsets
     * 38 and 42 of the file, little-endian.
     */
    private boolean checkBmp()
    {
        if (_data.length < 46)
        {
            return true;
        }
        long headerSize = readU32LE(14);
        if (headerSize < 40)
        {
            return true;
        }
        long xPerMeter = readU32LE(38);
        long yPerMeter = readU32LE(42);
        if (xPerMeter > 0 && yPerMeter > 0)
        {
            _physicalWidthDpi = (int) Math.round(xPerMeter * 0.0254);
            _physicalHeightDpi = (int) Math.round(yPerMeter * 0.0254);
        }
        return true;
    }

    private int readU16(int pos)
    {
        if (pos + 2 > _data.length)
        {
            return 0;
        }
        return ((_data[pos] & 0xff) << 8) | (_data[pos + 1] & 0xff);
    }

    private long readU32(int pos)
    {
        return ((long) (_data[pos] & 0xff) << 24) | ((_data[pos + 1] & 0xff) << 16)
                | ((_data[pos + 2] & 0xff) << 8) | (_data[pos + 3] & 0xff);
    }

    private long readU32LE(int pos)
    {
        return ((long) (_data[pos + 3] & 0xff) << 24) | ((_data[pos + 2] & 0xff) << 16)
                | ((_data[pos + 1] & 0xff) << 8) | (_data[pos] & 0xff);
    }
}
