package ibex4.imageloaders;

/**
 * A loader whose images take a resolution that the user sets for the document. A DPI of 0 or less
 * leaves the resolution that the image file gives.
 */
public abstract class VariableQualityImageLoader extends BaseImageLoader
{
    protected int _userSpecifiedDPI = 0;

    public VariableQualityImageLoader(byte[] data, String fileName)
    {
        super(data, fileName);
    }

    public void setDPI(int dpi)
    {
        _userSpecifiedDPI = dpi;
    }
}
