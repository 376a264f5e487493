package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.exceptions.IbexException;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.io.ByteArrayInputStream;

/**
 * Loads a JPEG without decoding it: the file's bytes go into the PDF as they are, under the DCT
 * filter. Size, bits per component and colour space come from the frame header, and the
 * resolution from the JFIF header unless the user set one.
 */
public class JPEGImageLoader extends VariableQualityImageLoader
{
    private static final byte[] JPEG = { (byte) 0xFF, (byte) 0xD8 };

    private static final int DEFAULT_DPI = 96;

    protected LogicalImageJPEG _image = new LogicalImageJPEG();

    public JPEGImageLoader(byte[] data, String fileName)
    {
        super(data, fileName);
    }

    /**
     * Checked against the start-of-image marker.
     */
    public static boolean supports(byte[] stream)
    {
        return partialMatch(JPEG, stream);
    }

    /**
     * Returns a list holding one image. The other arguments are not used.
     */
    public GenericList Load(RenderingContext rc, ObjectWithAttributes containing_fo, boolean convertPNGToJPEG,
            int selectedPage)
    {
        postLoad();
        GenericList list = new GenericList();
        list.push_back(_image);
        return list;
    }

    protected void postLoad()
    {
        int xDPI = -1;
        int yDPI = -1;
        if (_userSpecifiedDPI > 0)
        {
            xDPI = _userSpecifiedDPI;
            yDPI = _userSpecifiedDPI;
        }
        else
        {
            ImageInfo info = new ImageInfo();
            info.setInput(new ByteArrayInputStream(_data));
            if (info.check())
            {
                xDPI = info.getPhysicalWidthDpi();
                yDPI = info.getPhysicalHeightDpi();
            }
        }
        if (xDPI <= 0)
        {
            xDPI = DEFAULT_DPI;
        }
        if (yDPI <= 0)
        {
            yDPI = DEFAULT_DPI;
        }

        readFrameHeader(xDPI, yDPI);

        // DCT: the compressed data is passed through
        _image.setFilter(1);
        _image.setData(_data);
    }

    /**
     * Finds the first start-of-frame segment and reads precision, height, width and the number of
     * components: 1 is gray, 3 RGB and 4 CMYK.
     */
    private void readFrameHeader(int xDPI, int yDPI)
    {
        _offset = 2;
        while (_offset + 4 <= _data.length)
        {
            if (readByte() != 0xFF)
            {
                break;
            }
            int marker = readByte();
            // fill bytes
            while (marker == 0xFF && _offset < _data.length)
            {
                marker = readByte();
            }
            if (marker == 0xD8 || (marker >= 0xD0 && marker <= 0xD7) || marker == 0x01)
            {
                continue;
            }
            if (marker == 0xD9 || marker == 0xDA)
            {
                break;
            }
            int length = (readByte() << 8) | readByte();
            boolean startOfFrame = marker >= 0xC0 && marker <= 0xCF
                    && marker != 0xC4 && marker != 0xC8 && marker != 0xCC;
            if (startOfFrame && _offset + 6 <= _data.length)
            {
                int precision = readByte();
                int height = (readByte() << 8) | readByte();
                int width = (readByte() << 8) | readByte();
                int components = readByte();

                _image.setHeightPixels(height, yDPI);
                _image.setWidthPixels(width, xDPI);
                _image.setBitsPerSample(precision);
                if (components == 1)
                {
                    _image.setIsColor(false);
                    _image.setIsGrayScale(true);
                    _image.setColorUsed(false);
                    _image.setColorSpace(2);
                }
                else if (components == 4)
                {
                    _image.setIsColor(true);
                    _image.setIsGrayScale(false);
                    _image.setColorSpace(4);
                    // the colour space name is written only in the palette case, and CMYK needs
                    // it: the default colour space is RGB
                    _image.setPaletteUsed(true);
                }
                else
                {
                    _image.setIsColor(true);
                    _image.setIsGrayScale(false);
                    _image.setColorUsed(true);
                    _image.setColorSpace(3);
                }
                return;
            }
            _offset += length - 2;
        }
        throw new IbexException("JPEG image " + getFileName() + " has no frame header");
    }
}
