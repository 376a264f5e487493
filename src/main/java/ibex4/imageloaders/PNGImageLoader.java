/*
 * Turns PNG bytes into a LogicalImagePNG whose data is the concatenated IDAT content, with pixel
 * size, dpi, bit depth, palette and colour flags taken from the file. Load runs postLoad, which
 * walks the chunks through the base class, re-encodes an interlaced image through ImageIO and
 * walks it again, then fills in dpi and dimensions. The returned list holds that single image.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class PNGImageLoader extends PNGImageLoaderBase
{
    public PNGImageLoader(byte[] data, String fileName)
    {
        super(data, fileName);
        // The image must exist before postLoad, because grabIHDR and grabPLTE write into it while
        // the chunks are walked.
        _image = new LogicalImagePNG();
    }

    public static boolean supports(byte[] stream)
    {
        // Only the signature at the start of the data is compared; the rest of the file is not
        // checked here.
        return partialMatch(PNG, stream);
    }

    public GenericList Load(RenderingContext rc, ObjectWithAttributes containing_fo, boolean convertPNGToJPEG,
            int page_number)
    {
        postLoad();
        GenericList list = new GenericList();
        list.push_back(_image);
        return list;
    }

    protected void postLoad()
    {
        // The chunk walk starts right after the 8-byte signature.
        _offset = PNG.length;
        this.iterateOverSegments();
        // Interlaced rows cannot go into the PDF as they are, so the image is written again
        // without interlacing; the resolution read above stays.
        if (_interlaced)
        {
            try
            {
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                ImageIO.write(ImageIO.read(new ByteArrayInputStream(_data)), "png", plain);
                _data = plain.toByteArray();
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
            // The IDAT bytes gathered from the interlaced file are discarded, otherwise the
            // re-encoded IDAT data would be appended after them.
            _idat_segments_in_stream.reset();
            _offset = PNG.length;
            this.iterateOverSegments();
        }

        ImageInfo info = new ImageInfo();
        ByteArrayInputStream stream = new ByteArrayInputStream(_data);
        info.setInput(stream);

        boolean defaulted = false;
        // dpi from a pHYs chunk wins; ImageInfo is asked only when either value is missing, and a
        // -1 from it becomes 96. If check fails, both values stay as they were.
        if (_xDPI <= 0 || _yDPI <= 0)
        {
            if (info.check())
            {
                _xDPI = info.getPhysicalWidthDpi();
                if (-1 == _xDPI)
                {
                    defaulted = true;
                    _xDPI = 96;
                }
                _yDPI = info.getPhysicalHeightDpi();
                if (-1 == _yDPI)
                {
                    defaulted = true;
                    _yDPI = 96;
                }
            }
        }

        info = null;
        stream = null;
        InputStream is = new ByteArrayInputStream(_data);
        try
        {
            Image image = ImageIO.read(is);
            if (image instanceof BufferedImage)
            {
                BufferedImage bi = (BufferedImage) image;

                int theWidth = (int) bi.getWidth();
                int theHeight = (int) bi.getHeight();

                _image.setHeightPixels(bi.getHeight(), _yDPI);
                _image.setWidthPixels(bi.getWidth(), _xDPI);
                //	PNG has a predictor too (flate filter)
                _image.setFilter(2);
            
                ColorModel colorModel = bi.getColorModel();
                colorModel.getColorSpace();
                _image.setIsIndexed(true);
                int bits_per_pixel = colorModel.getPixelSize();
                _image.setBitsPerSample(_bitsPerSample);
                
                // The stored data is the raw IDAT content, still compressed; the ImageIO decode
                // above only supplies the pixel dimensions.
                _image.setData(_idat_segments_in_stream.toByteArray());

                _image.setPaletteUsed(_paletteUsed);
                _image.setIsColor(_colorUsed);
            }
        }
        catch (java.io.IOException e)
        {
            throw new RuntimeException(e);
        }

    }
}
