package ibex4.destinations.pdf;

import ibex4.imageloaders.LogicalImageSMask;
import ibex4.renderer.RenderingContext;

/**
 * Builds the soft-mask image that writeSMask references from the parent image.
 */
public class ImageXObjectCreator_SMask  extends ImageXObjectCreator {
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
	public BitmapImageXObject create(RenderingContext rc, LogicalImageSMask image) {
		BitmapImageXObject xo = null;

		xo = new BitmapImageXObject(0);
		// Turned off before addBasicElements reads it, so a mask never gets an Interpolate entry.
		// This also changes the mask image object itself.
		image.setInterpolate(false);		
		addBasicElements(rc, xo, image);		
		// A soft mask holds one value per pixel, so it is always DeviceGray.
		xo.addEntry(Names.COLORSPACE, Names.DEVICEGRAY);
				
		return xo;
	}
}
