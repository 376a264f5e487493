package ibex4.imageloaders;

import ibex4.exceptions.PNGFormatException;
import ibex4.logging.Logger;

import java.io.ByteArrayOutputStream;

public abstract class PNGImageLoaderBase extends BaseImageLoader
{
    protected boolean _allow_interlaced = true;

    protected static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' };

    protected int _xDPI;
    protected int _yDPI;

    protected static final int FLAGS_GRAYSCALE = 1;
    protected static final int FLAGS_CYMK = 2;
    protected static final int FLAGS_RGB = 4;
    protected int _flags;
    protected LogicalImagePNG _image;

    protected int _bitsPerSample;
    protected boolean _paletteUsed; // whether a palette is used.
    protected boolean _colorUsed; // whether the colorspace is color/not gray
    protected boolean _alphaChannelUsed; // whether the alpha channel used
    protected boolean _interlaced; // whether the rows are interlaced (Adam7)

    protected ByteArrayOutputStream _idat_segments_in_stream = new ByteArrayOutputStream();

    public PNGImageLoaderBase(byte[] data, String fileName)
    {
        super(data, fileName);
    }

    protected void iterateOverSegments()
    {
        final int SIZEOF_LEN = 4;
        final int SIZEOF_DESCRIPTION = 4;
        final int SIZEOF_CRC = 4;
        boolean done = false;
        while (!done)
        {
            int startOfSegment = _offset;

            // grab the length field which defines how long the segment is
            int segDataLen = (int) readSignedLong32();

            if (_offset >= _data.length - 1)
            {
                // we've run off the end of the stream
                break;
            }
            if (segDataLen < 0 || segDataLen > _data.length - _offset - SIZEOF_DESCRIPTION)
            {
                // the segment length reaches past the end of the stream
                break;
            }
            // assume we found the correct segment, as we just need to progress to
            // the next segment in the image,
            int nextSegLocation = startOfSegment + SIZEOF_LEN + SIZEOF_DESCRIPTION + segDataLen
                    + SIZEOF_CRC;

            char[] chunkType = new char[4];
            for (int i = 0; i < chunkType.length; ++i)
            {
                chunkType[i] = (char) _data[_offset++];
            }
            String cType = new String(chunkType);

            if (cType.equals("IHDR"))
            {
                // IHDR is the header information
                grabIHDR();
            }
            else if (cType.equals("IEND"))
            {
                // IEND completes the stream
                done = true;
            }
            else if (cType.equals("IDAT"))
            {
                // IDAT is the content
                grabIDAT(segDataLen);
            }
            else if (cType.equals("PLTE"))
            {
                // PLTE is the palette
                grabPLTE(segDataLen);
            }
            else if (cType.equals("pHYs"))
            {
                grabPHYS(segDataLen);
            }
            _offset = nextSegLocation;
        }
    }

    private void grabPLTE(int segLen)
    {
        _image.setPLTESegmentLength(segLen);
        byte[] colorData = new byte[segLen];
        // copy the palette data out of _data
        System.arraycopy(_data,_offset,colorData,0,segLen);
        _image.setColorData(colorData);
    }

    /**
     * Appends the content of an IDAT segment to the collected image data.
     */
    private void grabIDAT(int segLen)
    {
        _idat_segments_in_stream.write(_data,_offset,segLen);
    }

    /**
     * Reads the IHDR segment: width, height, bit depth (1, 2, 4, 8 or 16), color type
     * (bit 1 = palette, bit 2 = color, bit 4 = alpha), compression method (only 0),
     * filter method (only 0) and interlace method.
     */
    private void grabIHDR()
    {
        _image.setWidth((int) readUnsignedLong32());
        _image.setHeight((int) readUnsignedLong32());

        _bitsPerSample = readByte();
        if (_bitsPerSample != 1 && _bitsPerSample != 2 && _bitsPerSample != 4 && _bitsPerSample != 8
                && _bitsPerSample != 16)
        {
            throw new PNGFormatException(getFileName(),
                    "PNG file cannot have bit depth not one of( 1,2,4,8,16) in IHDR section");
        }

        int colorType = readByte();

        _paletteUsed = ((colorType & 1) != 0);
        _colorUsed = ((colorType & 2) != 0);
        _alphaChannelUsed = ((colorType & 4) != 0);

        _image.setPaletteUsed(_paletteUsed);
        _image.setColorUsed(_colorUsed);
        _image.setAlphaChannelUsed(_alphaChannelUsed);

        int compressionMethod = readByte();
        if (compressionMethod != 0)
        {
            throw new PNGFormatException(getFileName(),
                    "PNG file cannot compression method which is not 0");
        }

        int filterMethod = readByte();
        if (filterMethod != 0)
        {
            throw new PNGFormatException(getFileName(),
                    "PNG file cannot filter method which is not 0");
        }
        int interlaceMethod = readByte();
        _interlaced = (interlaceMethod != 0);
        if (interlaceMethod != 0 && !_allow_interlaced)
        {
            throw new PNGFormatException(getFileName(), "PNG files which are interlaced are not supported");
        }
    }

    private void grabPHYS(int segLen)
    {
        double dpmXaxis = readUnsignedLong32();
        double dpmYaxis = readUnsignedLong32();
        int unitSpecifier = readByte();
        if (unitSpecifier == 1)
        {
            // metres, lets convert that to inches
            _xDPI = (int) Math.round(dpmXaxis * 0.0254);
            _yDPI = (int) Math.round(dpmYaxis * 0.0254);
        }
        else
        {
            Logger.getLogger().info("png file '" + getFileName() + "'" + " does not contain a dpi value");
        }
    }
}
