package ibex4.destinations.pdf;

import ibex4.imageloaders.LogicalImageGIF;
import ibex4.renderer.RenderingContext;

/**
 * Creates an image XObject from 8 bpp indexed GIF data.
 */

public class ImageXObjectCreatorGIF_8bpp_Indexed extends ImageXObjectCreator {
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
	public BitmapImageXObject create(RenderingContext rc, LogicalImageGIF image) {
		BitmapImageXObject xo = null;

		xo = new BitmapImageXObject(0);
		addBasicElements(rc, xo, image);
		// addBasicElements copied the image's indexed flag, and this turns it off. The data is
		// written under the default ICC color space instead.
		xo.setIsIndexed(false);
		xo.setColorSpaceToICCDefaultColorSpace(rc);
		// Called after the color space is set. It adds an SMask entry only when the image has one.
		writeSMask(rc, image, xo);
		return xo;
	}
}
