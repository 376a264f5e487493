/*
 * Loads PNGs with alpha, either four colour components or gray plus alpha, by splitting each into
 * an opaque image and a separate soft mask. Load first reads dpi from the original bytes.
 * makeNonAlphaImageAndGetAlphaBytes then decodes the image, optionally subsampled, fills
 * _raw_alpha_bytes with one alpha byte per pixel and replaces _data with a 24-bit PNG. Only after
 * that are the chunks of the new PNG walked to collect IDAT data for the
 * LogicalImagePNG_Format32bppArgb, and SMask_ImageLoader builds the mask from the alpha bytes.
 * Walking the chunks before the split would describe the alpha image instead.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.exceptions.IbexException;
import ibex4.interfaces.SubsamplingImageLoader;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class PNGImageLoader_Format32bppArgbLoader extends PNGImageLoaderBase implements SubsamplingImageLoader
{
	/**
	 * Subsampling is applied only when width times height exceeds this; with the defaults every
	 * image is read at full size, because a step of 1 keeps every pixel.
	 */
	private int _subsample_threshold = 0;
	private int _subsample_size = 1;
	
    public PNGImageLoader_Format32bppArgbLoader(byte[] data, String fileName)
    {
        super(data, fileName);
        _image = new LogicalImagePNG_Format32bppArgb();
    }

    /**
     * The whole given byte array is decoded with ImageIO; any exception, or a result that is not a
     * BufferedImage, gives false.
     */
    public static boolean supports(byte[] start)
    {
        if (!partialMatch(PNG, start))
        {
            return false;
        }
        InputStream is = new ByteArrayInputStream(start);
        try
        {
            Image image = ImageIO.read(is);
            is = null;

            if (image instanceof BufferedImage)
            {
                BufferedImage buffered_image = (BufferedImage) image;
                ColorModel color_model = buffered_image.getColorModel();
                color_model.getColorSpace();
                int bits_per_pixel = color_model.getPixelSize();
                int num_color_components = color_model.getNumComponents();
                image = null;
                buffered_image = null;
                
                // four color components, i.e. with alpha:
                if (bits_per_pixel == 8 && num_color_components == 4)
                {
                	return true;
                }
                if (bits_per_pixel == 32 && num_color_components == 4)
                {
                	return true;
                }
                if (bits_per_pixel == 64 && num_color_components == 4)
                {
                    return true;
                }
                // gray with alpha
                if (num_color_components == 2)
                {
                    return true;
                }
            }
            return false;
        }
        catch (Exception ex)
        {
            return false;
        }
    }


    public GenericList Load(RenderingContext rc,
    		                ObjectWithAttributes containing_fo,
    		                boolean convertPNGToJPEG,
    		                int pageNumber)
    {
        // With no data, no list is built at all.
        if (_data == null)
        {
            return null;
        }
	    // The image is re-encoded without its pHYs chunk, so the dpi is read from the file first.
	    ImageInfo info = new ImageInfo();
	    info.setInput(new ByteArrayInputStream(_data));
	    // A -1 from ImageInfo for a missing value is later caught by the <= 0 checks, which set
	    // 96. If check fails, the fields keep their earlier values.
	    if (info.check())
	    {
	        _xDPI = info.getPhysicalWidthDpi();
	        _yDPI = info.getPhysicalHeightDpi();
	    }
	    try
		{
			makeNonAlphaImageAndGetAlphaBytes(rc);
		}
		catch (Exception ex)
		{
			// Any failure while splitting, I/O or otherwise, is rethrown as an IbexException.
			throw new IbexException(ex);
		}
	    
        // The walk now reads the re-encoded 24-bit PNG, so the IHDR values such as _bitsPerSample
        // and the IDAT data describe the opaque image.
        _offset = PNG.length;
        this.iterateOverSegments();

        // without a pHYs chunk, the same 96 dpi default as the other PNG loader
        if (_xDPI <= 0)
        {
            _xDPI = 96;
        }
        if (_yDPI <= 0)
        {
            _yDPI = 96;
        }
        InputStream is = new ByteArrayInputStream(_data);
        try
        {
            Image image = ImageIO.read(is);
            is = null;

            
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
                
                _image.setData(_idat_segments_in_stream.toByteArray());

                _image.setPaletteUsed(_paletteUsed);
                _image.setIsColor(_colorUsed);
                if (!_colorUsed)
                {
                    Logger.getLogger().warning("Failed to load PNG image, not RGB");
                }
                if (0 != (_flags & FLAGS_GRAYSCALE))
                {
                    // device gray
                    _image.setIsColor(false);
                    _image.setIsGrayScale(true);
                    _image.setColorSpace(2);
                }
                else if (0 != (_flags & FLAGS_CYMK))
                {
                    // device CMYK
                    _image.setIsColor(true);
                    _image.setIsGrayScale(false);
                    _image.setColorSpace(4);
                }
                else
                {
                    // default to RGB
                    _image.setIsColor(true);
                    _image.setColorSpace(3);
                }
            }
        }
        catch (java.io.IOException e)
        {
            throw new RuntimeException(e);
        }
        
        if (_image == null)
        {
        	return null;
        }
        
        GenericList list = new GenericList();
        list.push_back(_image);
	    // The mask gets the same dpi and the parent image, so its pixel size matches the image it
	    // masks.
	    SMask_ImageLoader alpha_loader = new SMask_ImageLoader(_image, 
        		                                               this.getFileName(), 
        		                                               _xDPI, 
        		                                               _yDPI, 
        		                                               _raw_alpha_bytes);
	    GenericList alpha_list = alpha_loader.Load(rc, containing_fo, false, 1);
	    // When the mask loader returns nothing, for example when no alpha bytes were collected,
	    // the list holds only the image. Otherwise the mask is both attached to the image and
	    // appended after it.
	    if (!GenericList.empty(alpha_list))
	    {
	    	LogicalImageSMask mask_image = (LogicalImageSMask)alpha_list.getAt(0);
	    	_image.setSMask(mask_image);
	    	list.push_back(mask_image);
	    }
	    return list;
    }

	/**
	 * Takes effect only if called before Load, as the value is read during the split.
	 */
	public void setSampleSize(int size)
	{
		_subsample_size = size;		
	}
	
	public void setThreshold(int threshold)
	{
		_subsample_threshold = threshold;
	}
	
	private void makeNonAlphaImageAndGetAlphaBytes(RenderingContext rc) throws IOException
	{
		// The first registered PNG reader is used. If there is none, the method returns with _data
		// and _raw_alpha_bytes unchanged.
		Iterator rs = ImageIO.getImageReadersByFormatName("png");
		if (!rs.hasNext())
		{
		    Logger.getLogger().severe("no image reader for png");
			return;
		}
		ImageReader image_reader = (ImageReader)rs.next();
		
		ByteArrayInputStream bais = new ByteArrayInputStream(_data);
		ImageInputStream input_stream = ImageIO.createImageInputStream(bais);
		
		BufferedImage buffered_image;
		try
		{
			image_reader.setInput(input_stream);
			ImageReadParam param = image_reader.getDefaultReadParam();
			// Width and height come from the header before decoding, so deciding on subsampling
			// costs no decode.
			int bitmap_height = image_reader.getHeight(0);
			int bitmap_width = image_reader.getWidth(0);
			
			// Do we want to subsample the image?
			int effective_subsample_size = 1;
			// Example: with threshold 1000000 and sample size 2, a 2000x1000 image has 2000000
			// pixels, so every second pixel in each direction is kept and the result is 1000x500.
			if (bitmap_width * bitmap_height > _subsample_threshold)
			{
				effective_subsample_size = _subsample_size;
			}
			param.setSourceSubsampling(effective_subsample_size, //xStep
			                           effective_subsample_size, //yStep
			                           0,                        //xOffset
			                           0);                       //yOffset
			buffered_image = image_reader.read(0, param);
		}
		finally
		{
			// The reader and stream are released even when reading throws.
			image_reader.dispose();
			if (input_stream != null)
			{
				input_stream.close();
			}
		}
		// These are the dimensions after subsampling, and every array below is sized from them.
		int bitmap_height = buffered_image.getHeight();
		int bitmap_width = buffered_image.getWidth();
		boolean debug = "true".equals(System.getProperty("xmlpdf.debug"));
		if (debug)
		{
	        Logger.getLogger().info("bitmap_height = " + bitmap_height);
		}

		// One alpha byte per pixel, row by row, in the same order as pixels.
		_raw_alpha_bytes = new byte[bitmap_height * bitmap_width];
		int[] pixels = new int[bitmap_width * bitmap_height];
		// getRGB packs each pixel as ARGB, with alpha in the top byte.
		buffered_image.getRGB(0, 0, bitmap_width, bitmap_height, pixels, 0, bitmap_width);
		// Gray samples are taken as they are: ImageIO gives them a linear gray colour space, and
		// converting through it would lighten them.
		boolean gray = buffered_image.getColorModel().getNumComponents() == 2;
		if (gray)
		{
			// Each gray sample is scaled to 0..255; for 16-bit gray max is 65535, so a sample of
			// 32768 becomes 32768*255/65535 = 127, while 8-bit samples pass through unchanged.
			int max = (1 << buffered_image.getColorModel().getComponentSize(0)) - 1;
			for (int i = 0; i < pixels.length; ++i)
			{
				// Pixel index i maps to column i % width and row i / width.
				int sample = buffered_image.getRaster().getSample(i % bitmap_width, i / bitmap_width, 0) * 255 / max;
				pixels[i] = (pixels[i] & 0xff000000) | (sample << 16) | (sample << 8) | sample;
			}
		}
		BufferedImage twenty_four_bit_image = new BufferedImage(bitmap_width, 
				                                                bitmap_height, 
				    			                                BufferedImage.TYPE_3BYTE_BGR);
		
		boolean copied_using_drawimage = false;
		// drawImage is used only for colour images under 512*2048*3 = 3145728 pixels; gray and
		// larger images are copied pixel by pixel with setRGB in the loop below.
		if (!gray && bitmap_height * bitmap_width < 512 * 2048 * 3)
		{
			Graphics2D g = twenty_four_bit_image.createGraphics();
			// copy the colours as they are; drawing over the black image would darken them by alpha
			g.setComposite(AlphaComposite.Src);
			g.drawImage(buffered_image, 0, 0, null);
			g.dispose();
			copied_using_drawimage = true;
		}
			
		for (int row = 0; row < bitmap_height; ++row)
		{
			int index = row * bitmap_width;
			for (int col = 0; col < bitmap_width; ++col)
			{
				if (!copied_using_drawimage)
				{
					twenty_four_bit_image.setRGB(col, row, pixels[index + col]);
				}
				// The shift sign-extends, but the byte cast keeps only the low 8 bits, e.g.
				// 0x80FFFFFF >> 24 is 0xFFFFFF80, which becomes (byte) 0x80.
				_raw_alpha_bytes[index + col] = (byte)(pixels[index + col] >> 24);
			}
		}

		ByteArrayOutputStream as_png = new ByteArrayOutputStream();
		// Encoded as PNG so that Load can walk its chunks like any other PNG file.
		ImageIO.write(twenty_four_bit_image, "png", as_png);
		_data = as_png.toByteArray();
	}
}
