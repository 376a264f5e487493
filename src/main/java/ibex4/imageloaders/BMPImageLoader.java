/*
 * Loads a BMP file into one logical image. postLoad takes the DPI from the file's header bytes and
 * decodes the pixels with ImageIO. It rewrites _data as packed 8-bit RGB triples, then
 * Flate-compresses the result into the image; Load wraps that image in a list.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Flate;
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

public class BMPImageLoader extends BaseImageLoader {
    private static final int BITS_PER_SAMPLE=8;
    private int  _xDPI;
    private int  _yDPI;
    private int  _flags;
    private static final int FLAGS_GRAYSCALE=1;
    private static final int FLAGS_CYMK=2;
    private static final int FLAGS_RGB=4;
    
    
    protected LogicalImageBMP _image = new LogicalImageBMP();
    private static final byte [] BMP = {'B','M'};


	public BMPImageLoader(byte [] data, String fileName) {
		super(data,fileName);
	}

	/**
	 * Matches the stream against the two-byte BM signature via partialMatch.
	 */
	static public boolean supports(byte [] stream) {
		return partialMatch(BMP,stream);
	}
	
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

    	// This stream is bound to the original array, so reassigning _data further down does not
    	// change what it reads.
    	InputStream is=new ByteArrayInputStream(_data);
		
		try {
            // Read image info for the first image and set DPI of logical image according to it
			ImageInfo info=new ImageInfo();
			ByteArrayInputStream stream=new ByteArrayInputStream(_data);
            info.setInput(stream);
            boolean defaulted=false;
            // When check fails, the DPI fields keep their earlier values, which are 0 on a fresh
            // loader. Each -1 is replaced by 96 on its own axis.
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


			// A null or non-buffered result skips this whole block, so the original file bytes are
			// compressed and stored unchanged.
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
				// Integer division, for example a 24-bit pixel over 3 components gives 8. The
				// value is replaced by 8 below because the rebuilt buffer uses one byte per
				// channel.
				int bitsPerComponent = colorModel.getPixelSize() / colorModel.getNumComponents();

				_image.setBitsPerSample(bitsPerComponent);

				int [] pixels = new int[width * height];
				// Row-major, three bytes per pixel: in a 4-wide image, pixel (j=2, i=1) has offset
				// 6 and fills bytes 18 to 20.
				_data = new byte[width * height * 3];

				for (int i=0; i < height; i++) {
					for (int j=0; j < width ; j++) {
						int offset = i * width + j;
						// getRGB returns packed ARGB and the shifts drop alpha, so 0xFF336699
						// yields r=0x33, g=0x66 and b=0x99.
						int p = bi.getRGB(j, i);
						int r = (p>>16) & 0xff;
						int g = (p>>8) & 0xff;
						int b = p & 0xff;
						_data[3 * offset] = (byte) (r&0xFF);
						_data[3 * offset + 1] = (byte) (g&0xFF);
						_data[3 * offset + 2] = (byte) (b&0xFF);
					}
				}

				_image.setFilter(2);

				if (cs.isCS_sRGB()) {
					_image.setIsColor(true);
				}
				
				_image.setIsColor(true);
				_image.setBitsPerSample(8);
			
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
		// Runs whether or not decoding succeeded; the compressed bytes replace _data and become
		// the image's data.
		_data = Flate.compress(_data);
		_image.setData(_data);
	}
}
