package ibex4.imageloaders;

import ibex4.logical.LogicalImage;

/**
 * A PNG image whose IDAT data goes into the PDF unchanged: Flate-compressed rows, each with its
 * PNG filter byte, decoded with the PNG predictors. The header's colour type and the palette
 * (PLTE) are kept for the colour space.
 */
public class LogicalImagePNG extends LogicalImage
{
    private int _colorSpace;

    /**
     * 2 for gray, 3 for RGB, 4 for CMYK.
     */
    public void setColorSpace(int colorSpace)
    {
        _colorSpace = colorSpace;
    }

    private int _width;
    private int _height;
    private boolean _paletteUsed;
    private boolean _colorUsed;
    private boolean _alphaChannelUsed;
    private int _plteSegmentLength;
    private byte[] _colorData;

    /**
     * Width in pixels from the IHDR header, the number of columns of the predictor.
     */
    public int getWidth()
    {
        return _width;
    }

    public void setWidth(int width)
    {
        _width = width;
    }

    public void setHeight(int height)
    {
        _height = height;
    }

    public boolean getPaletteUsed()
    {
        return _paletteUsed;
    }

    public void setPaletteUsed(boolean paletteUsed)
    {
        _paletteUsed = paletteUsed;
    }

    public boolean getColorUsed()
    {
        return _colorUsed;
    }

    public void setColorUsed(boolean colorUsed)
    {
        _colorUsed = colorUsed;
    }

    public void setAlphaChannelUsed(boolean alphaChannelUsed)
    {
        _alphaChannelUsed = alphaChannelUsed;
    }

    /**
     * Length in bytes of the palette, three per entry.
     */
    public int getPLTESegmentLength()
    {
        return _plteSegmentLength;
    }

    public void setPLTESegmentLength(int length)
    {
        _plteSegmentLength = length;
    }

    /**
     * The palette's RGB triples, or null without a palette.
     */
    public byte[] getColorData()
    {
        return _colorData;
    }

    public void setColorData(byte[] colorData)
    {
        _colorData = colorData;
    }
}
