/*
 * Checks whether GIF data decodes to an 8-bit IndexColorModel image, and if so turns it into a
 * LogicalImageGIF holding Flate-compressed 24-bit RGB samples. supports() checks the signature
 * bytes and then decodes the data with ImageIO to inspect the color model. Load() runs postLoad(),
 * which reads the resolution through ImageInfo, decodes the data again and expands every palette
 * pixel into three bytes. It then compresses that buffer and stores it on _image, and returns
 * _image as the only element of the list. postLoad() replaces _data with the compressed result, so
 * the original GIF bytes are not kept after a load.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Flate;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
   GIF loader for 8 bits-per-pixel images with an indexed color model.
   
   The image is decoded and every pixel is written out as a raw 24-bit RGB
   stream, which is then Flate-compressed.
*/
public class GIFImageLoader_8Bpp_Indexed extends BaseImageLoader {
																		 
	private static final int BITS_PER_SAMPLE = 8;

	/**
	 * Horizontal and vertical resolution filled by postLoad() from ImageInfo, with 96 used when
	 * the header reports -1; they keep their default of 0 when check() fails.
	 */
	private int _xDPI;
	private int _yDPI;

    private int _flags;
    private static final int FLAGS_GRAYSCALE = 1;

    private static final int FLAGS_CYMK = 2;
    private static final int FLAGS_RGB   = 4;
    
    /** JPEG codes colorspace as grayscale */
    public static final int JPEG_COLORSPACE_GRAYSCALE = 1;
    
    /** JPEG codes colorspace as RBG */
    public static final int JPEG_COLORSPACE_RBG = 3;
    
    /** JPEG codes colorspace as CMYK */
    public static final int JPEG_COLORSPACE_CMYK = 4;
    
    
	/**
	 * Result object that postLoad() fills in and Load() returns.
	 */
	protected LogicalImageGIF _image = new LogicalImageGIF();

	public GIFImageLoader_8Bpp_Indexed(byte[] data, String originalFilePathForErrReports) {
		super(data, originalFilePathForErrReports);
	}


    /**
     * Signature bytes that, like GIF89a, are passed to partialMatch with the input data before any
     * decoding is attempted.
     */
    private static final byte[] GIF87 = 
    {   
        (byte) 'G', 
        (byte) 'I', 
        (byte) 'F', 
        (byte) '8', 
        (byte) '7'
    };
                                             
    private static final byte[] GIF89a = 
    {   
        (byte) 'G', 
        (byte) 'I', 
        (byte) 'F', 
        (byte) '8', 
        (byte) '9',
        (byte) 'a'                             
    };

    /**
     * Returns true only when a signature check passes and ImageIO yields a BufferedImage whose
     * color model is an IndexColorModel with pixel size 8. For example, a 4-bit palette GIF
     * returns false here and is left to the later GIF check in ImageLoader; any exception during
     * decoding also gives false.
     */
    public static boolean supports(byte[] r)
    {   
        if ( !partialMatch(GIF87, r)  &&
             !partialMatch(GIF89a, r) )
        {   
            return false;
        }
        
        InputStream is = new ByteArrayInputStream(r);
    	try	
    	{ 
    		// ImageIO.read returns null when no reader accepts the data, and null fails the
    		// instanceof test below.
    		Image image = ImageIO.read(is);
    		is = null;
    		if ( !(image instanceof BufferedImage))
    		{
    			return false;
    		}
    	
    		BufferedImage buffered_image = (BufferedImage)image;
    		ColorModel color_model = buffered_image.getColorModel();
    		ColorSpace color_sample = color_model.getColorSpace();
    		int bits_per_pixel = color_model.getPixelSize();
    		int channels  = color_model.getNumComponents();
    		
    		ColorModel colorModel = buffered_image.getColorModel();
    		ColorSpace colorspace = colorModel.getColorSpace();
    		image = null;
    		buffered_image = null;
    		// only 8 bits-per-pixel indexed images are handled here
    		if ( !(colorModel instanceof IndexColorModel) || 
    			  bits_per_pixel != 8 )
    		{
    			return false;
    		}
    		
    		
    		return true;
    	}
    	catch( Exception ex ) 
    	{ 
    	}
    		
    	return false;
    }
    

	protected void postLoad()
	{
		int width=0;int height=0;
				
		InputStream is = new ByteArrayInputStream(_data);
            
        try
        {

           // The header is parsed from its own stream so that is still starts at byte 0 when
           // ImageIO.read uses it below.
           ImageInfo jpeg_info = new ImageInfo();
           ByteArrayInputStream bais;

           bais=new ByteArrayInputStream(_data);
           jpeg_info.setInput(bais);
 
            
            boolean jpeg_info_DPIs_are_defaulted = false;
            
            // fall back to 96 DPI when the image does not specify one
            if(jpeg_info.check())
            {
                // A value of -1 is treated as an unspecified resolution and replaced by 96.
                _xDPI = jpeg_info.getPhysicalWidthDpi();
            	if ( _xDPI == -1 )
            	{
            		jpeg_info_DPIs_are_defaulted = true;
            		_xDPI = 96;
            	}

                _yDPI = jpeg_info.getPhysicalHeightDpi();
                if ( _yDPI == -1 )
                {
                	jpeg_info_DPIs_are_defaulted = true;
                	_yDPI = 96;
                }
            }
            

			// If decoding does not give a BufferedImage, none of the pixel settings are made, and
			// the unchanged GIF bytes in _data are what gets compressed at the end.
			Image image = ImageIO.read( is );

			if ( image instanceof BufferedImage )
			{
				BufferedImage bi = (BufferedImage)image;
				ColorModel colorModel = bi.getColorModel( );

				width = bi.getWidth();
				height = bi.getHeight();
			
				// Passes both the pixel count and the resolution so the image can size itself
				// physically.
				_image.setHeightPixels( bi.getHeight( ), _yDPI );
		     	_image.setWidthPixels(  bi.getWidth( ),  _xDPI );

			    // Flate, since the raw data stored in _data is compressed below
			    _image.setFilter( 2 );

            	ColorSpace cs = colorModel.getColorSpace( );
            	int bitsPerPixel = colorModel.getPixelSize( );
            	int components  = colorModel.getNumComponents( );
            	
            	// For an 8-bit palette with 3 or 4 components this integer division gives 2 (8/3
            	// or 8/4); the value is replaced by 8 further down.
            	int bitsPerComponent = colorModel.getPixelSize( ) / colorModel.getNumComponents( );
            	
            	_image.setBitsPerSample(bitsPerComponent);
 
                int[] pixels = new int[width * height];
                // convert every pixel to 3 bytes of RGB
                _data = new byte[width * height * 3];
                for(int y = 0; y < height; ++y)
                {
                    for(int x = 0; x < width; ++x)
                    {
                        // Row-major index: with width 10, pixel x=3, y=2 gives offset 23 and
                        // writes bytes 69, 70 and 71.
                        int offset = y * width + x;
                        // getRGB resolves the palette index to packed ARGB in the default sRGB
                        // space; the shifts and masks keep red, green and blue and drop the alpha
                        // byte.
                        int p = bi.getRGB(x, y);
                        int r = (p >> 16) & 0xff;
                        int g = (p >> 8) & 0xff;
                        int b = p & 0xff;
                        
                        int o = 0;
                        
						_data[ (3 * offset) + 0+o] = (byte) ((r) & 0xff);
						_data[ (3 * offset) + 1+o] = (byte) ((g) & 0xff);
						_data[ (3 * offset) + 2+o] = (byte) ((b) & 0xff);
                        
                    }
                }
            	
            	// A warning is logged for a non-sRGB color space, but the image is still marked as
            	// color below.
            	if ( cs.isCS_sRGB() )
            	{
            		_image.setIsColor(true);
            	} 
            	else 
            	{
            		Logger.getLogger().warning("Failed to load progressive JPEG, only RGB colorspace is supported");
            	}
            	
            	
            	_image.setIsColor(true);
            	_image.setBitsPerSample(8);
            	
            	// always force the colorspace
            	_image.setIsColor(true);
            	// The indexed flag and color space code are set however the color space test above
            	// turned out.
            	_image.setIsIndexed(true);
            	_image.setColorSpace(2);
			}

		} catch (IOException e) {
			// Read failures are rethrown unchecked; ImageLoader.load logs them and wraps them in
			// an IbexException.
			throw new RuntimeException( e );
		}
		
        // do last -- compress the data now
        _data = Flate.compress(_data);	
        // Stores the compressed RGB bytes, which matches the filter set to 2 above.
        _image.setData(_data);
	} // postLoad()

    
    /**
     * Ignores its arguments, runs postLoad() on every call and returns a new list holding only
     * _image.
     */
    public GenericList Load( RenderingContext rc, ObjectWithAttributes containing_fo, boolean convertPNGToJPEG, int pageNumber )
    {
    	this.postLoad( );
    	
    	GenericList list = new GenericList();
    	list.push_back( this._image );
    	return list;
    }
    
}
