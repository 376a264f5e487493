package ibex4.imageloaders;

import ibex4.logical.LogicalImage;

/**
 * A GIF image, decoded to Flate-compressed 8-bit RGB samples. The palette is expanded into the
 * samples, so the image has none, and its samples are colour whenever the image is colour.
 */
public class LogicalImageGIF extends LogicalImage
{
    private int _colorSpace;

    /**
     * 2 for gray, 3 for RGB, 4 for CMYK.
     */
    public void setColorSpace(int colorSpace)
    {
        _colorSpace = colorSpace;
    }

    /**
     * The samples are RGB, with no colour table.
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
        return false;
    }

    public boolean getColorUsed()
    {
        return getIsColor();
    }
}
