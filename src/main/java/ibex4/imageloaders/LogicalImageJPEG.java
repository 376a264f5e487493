package ibex4.imageloaders;

import ibex4.logical.LogicalImage;

/**
 * A JPEG image, whose compressed data goes into the PDF unchanged under the DCT filter. A CMYK
 * image counts as using a palette, so that its colour space is written by name.
 */
public class LogicalImageJPEG extends LogicalImage
{
    private int _colorSpace;

    /**
     * 2 for gray, 3 for RGB, 4 for CMYK.
     */
    public int getColorSpace()
    {
        return _colorSpace;
    }

    public void setColorSpace(int colorSpace)
    {
        _colorSpace = colorSpace;
    }

    private boolean _paletteUsed;
    private boolean _colorUsed;

    /**
     * A JPEG has no colour table.
     */
    public int getMapSize()
    {
        return 0;
    }

    public byte[] getColorData()
    {
        return null;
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
}
