package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.imageloaders.LogicalImageBMP;
import ibex4.renderer.RenderingContext;

/**
 * Creates an image XObject from BMP data.
 */

public class ImageXObjectCreatorBMP extends ImageXObjectCreator {
	/**
	 * Creates the XObject
	 * 
	 * @param rc
	 *            the rc
	 * @param image
	 *            the image
	 * 
	 * @return the image xobject
	 */
	public BitmapImageXObject create(RenderingContext rc, LogicalImageBMP image) {
		BitmapImageXObject xo = null;

		xo = new BitmapImageXObject(0);
		addBasicElements(rc, xo, image);
		// Used as the color space only when a palette is in use. One bit per component selects
		// DeviceGray, and anything else selects DeviceRGB.
		PrimitiveArrayExpandable colorTypeArray = new PrimitiveArrayExpandable();

		/**
		 * DeviceGray grayscale or DeviceRGB color
		 */
		if (image.getBitsPerComponent() == 1) {
			colorTypeArray.add(Names.DEVICEGRAY);
		} else {
			colorTypeArray.add(Names.DEVICERGB);
		}

		image.getMapSize();
		ImageColorSpace imageColorSpace = new ImageColorSpace();

		byte[] colorData = image.getColorData();
		if (colorData != null) {
			imageColorSpace.append(image.getColorData());
		}

		// The palette flag is checked first, so an image with both flags gets the array form. The
		// last branch covers neither flag, so exactly one color space is always chosen.
		if (image.getPaletteUsed()) {
			xo.addEntry(Names.COLORSPACE, colorTypeArray);
			xo.addAdditionalObject(imageColorSpace);
		} else if (image.getColorUsed()) {
			xo.setColorSpaceToICCDefaultColorSpace(rc);
		} else if (!image.getPaletteUsed() && !image.getColorUsed()) {
			xo.addEntry(Names.COLORSPACE, Names.DEVICEGRAY);
		}

		return xo;

	}
}
