/*
 * Loads a GIF file into one logical image the same way the BMP loader does. The DPI comes from the
 * header bytes, ImageIO decodes the pixels, and they are flattened to 8-bit RGB triples. The
 * result is Flate-compressed into the image's data. Only the first image that ImageIO.read returns
 * is used.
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
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class GIFImageLoader extends BaseImageLoader {
    private static final int BITS_PER_SAMPLE=8;
    private int  _xDPI;
    private int  _yDPI;
    private int  _flags;
    private static final int FLAGS_GRAYSCALE=1;
    private static final int FLAGS_CYMK=2;
    private static final int FLAGS_RGB=4;
    public static final int JPEG_COLORSPACE_GRAYSCALE=1;
    public static final int JPEG_COLORSPACE_RBG=3;
    public static final int JPEG_COLORSPACE_CMYK=4;
    protected LogicalImageGIF _image = new LogicalImageGIF();
    private static final byte [] GIF87 = {'G','I','F','8','7'};
    private static final byte [] GIF89a = {'G','I','F','8','9','a'};


	public GIFImageLoader(byte [] data, String fileName) {
		super(data,fileName);
	}

	/**
	 * Accepts data that matches either the GIF87 or the GIF89a signature, as reported by
	 * partialMatch.
	 */
	static public boolean supports(byte [] stream) {
		return partialMatch(GIF87,stream) || partialMatch(GIF89a,stream);
	}
	
	/**
	 * Each call reruns postLoad and returns a new one-element list wrapping the same _image
	 * object.
	 */
	public GenericList Load(RenderingContext rc, ObjectWithAttributes containing_fo, boolean convertPNGToJPEG,
			int pageNumber) {
		postLoad();
		GenericList list = new GenericList();
		list.push_back(_image);
		return list;
    }

	protected void postLoad() {
		int width = 0;
		int height = 0;

    	InputStream is=new ByteArrayInputStream(_data);
		
		try {
            // Read image info for the first image and set DPI of logical image according to it
			ImageInfo info=new ImageInfo();
			ByteArrayInputStream stream=new ByteArrayInputStream(_data);
            info.setInput(stream);
            boolean defaulted=false;
            // When check fails, the DPI fields keep their earlier values, 0 for a fresh loader.
            // Each -1 is replaced separately by 96, so one axis can be defaulted while the other
            // keeps its stored value.
            if (info.check()) {
            	// try to get the pixels per unit
            	_xDPI=info.getPhysicalWidthDpi();
            	if (_xDPI == -1) {
            	    defaulted = true;
            	    _xDPI =96;
            	}
            	_yDPI=info.getPhysicalHeightDpi();
            	if (_yDPI == -1) {
            	    defaulted = true;
            	    _yDPI =96;
            	}
            }


				// A null or non-buffered result skips this block, leaving the original GIF bytes
				// to be compressed and stored as they are.
				Image image = ImageIO.read (is);
				if (image instanceof BufferedImage) {

					BufferedImage bi = (BufferedImage)image;
					            	
					ColorModel colorModel = bi.getColorModel();
					width = bi.getWidth();
					height = bi.getHeight();

					_image.setHeightPixels(bi.getHeight(),_yDPI);
					_image.setWidthPixels(bi.getWidth(),_xDPI);

					_image.setFilter(2);
					ColorSpace cs = colorModel.getColorSpace();
					int bitsPerPixel = colorModel.getPixelSize();
					int colorComponents = colorModel.getNumComponents();
					// Integer division, so a pixel size of 8 over 3 components gives 2. The value
					// is replaced by 8 below because the rebuilt buffer holds one byte per
					// channel.
					int bitsPerComponent = colorModel.getPixelSize() / colorModel.getNumComponents();

					_image.setBitsPerSample(bitsPerComponent);

					int [] pixels = new int[width * height];
					_data = new byte[width * height * 3];
					for (int i=0; i < height; i++) {
						for (int j=0; j < width ; j++) {
							int offset = i * width + j;
							// getRGB converts through the colour model, so palette pixels come
							// back as packed ARGB. The shifts drop alpha, so 0x80FF0000 becomes
							// r=255, g=0 and b=0.
							int p = bi.getRGB(j, i);
							int r = (p>>16) & 0xff;
							int g = (p>>8) & 0xff;
							int b = p & 0xff;
							// Row-major, three bytes per pixel: in a 10-wide image, pixel (j=3,
							// i=2) has offset 23 and fills bytes 69 to 71.
							_data[3 * offset] 		= (byte) (r&0xFF);
							_data[3 * offset + 1] 	= (byte) (g&0xFF);
							_data[3 * offset + 2] 	= (byte) (b&0xFF);
						}
					}

					// A non-sRGB colour space only logs a warning; loading continues and the image
					// is still marked as colour.
					if (cs.isCS_sRGB()) {
						_image.setIsColor(true);
					} else {
						Logger.getLogger().warning("Failed to load progressive JPEG, only RGB colorspace is supported");
					}
					
					_image.setIsColor(true);
					_image.setBitsPerSample(8);
				
				    // _flags is private and not assigned in this class, so it stays 0 and the
				    // final branch sets colour space 3.
				    if (0!=(_flags&FLAGS_GRAYSCALE)) {
				        _image.setIsColor(false);
				        _image.setIsGrayScale(true);
				        _image.setColorSpace(2);
				    } else if (0!=(_flags&FLAGS_CYMK)) {
				        _image.setIsColor(true);
				        _image.setIsGrayScale(false);
				        _image.setColorSpace(4);
				    } else {
				        // RGB
				        _image.setIsColor(true);
				        _image.setColorSpace(3);
				    }				
				}
    	} catch (IOException e) {
            throw new RuntimeException(e);
    	}
		_data = Flate.compress(_data);
		_image.setData(_data);
	}
}
