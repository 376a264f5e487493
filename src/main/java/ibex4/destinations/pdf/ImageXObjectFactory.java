/*
 * Turns a loaded image into an XObject by testing its runtime class in a fixed order and passing
 * it, with the rendering context, to the matching creator. The first test that matches wins. Where
 * one image class extends another, the one tested first takes it. A null image fails every
 * instanceof test and reaches the exception, whose message reads "null".
 */
package ibex4.destinations.pdf;

import ibex4.exceptions.IbexException;
import ibex4.imageloaders.LogicalImageBMP;
import ibex4.imageloaders.LogicalImageGIF;
import ibex4.imageloaders.LogicalImageJPEG;
import ibex4.imageloaders.LogicalImagePNG;
import ibex4.imageloaders.LogicalImagePNG_Format32bppArgb;
import ibex4.imageloaders.LogicalImageSMask;
import ibex4.imageloaders.VectorImage;
import ibex4.logical.LogicalImage;
import ibex4.renderer.RenderingContext;

/**
 * Picks the XObject creator for each kind of loaded image.
 */
public class ImageXObjectFactory {

	/**
	 * Only the static create method is used, so no instance is ever made.
	 */
	private ImageXObjectFactory() {
	}

	public static XObject create(RenderingContext rc, LogicalImage image) {
		if (image instanceof VectorImage) {
			return new ImageXObjectCreatorVector().create(rc, (VectorImage) image);
		}
		if (image instanceof LogicalImageJPEG) {
			return new ImageXObjectCreatorJPEG().create(rc, (LogicalImageJPEG) image);
		}
		// Tested before the plain PNG case, so if this class extends LogicalImagePNG its images
		// still reach the 32-bit creator.
		if (image instanceof LogicalImagePNG_Format32bppArgb) {
			return new ImageXObjectCreatorPNG_Format32bppArgb_Creator().create(rc, (LogicalImagePNG_Format32bppArgb) image);
		}
		if (image instanceof LogicalImagePNG) {
			return new ImageXObjectCreatorPNG().create(rc, (LogicalImagePNG) image);
		}
		if (image instanceof LogicalImageGIF) {
			LogicalImageGIF gif = (LogicalImageGIF) image;
			// the 8 bit indexed loader has already expanded the palette into RGB samples
			if (gif.getIsIndexed()) {
				return new ImageXObjectCreatorGIF_8bpp_Indexed().create(rc, gif);
			}
			return new ImageXObjectCreatorGIF().create(rc, gif);
		}
		if (image instanceof LogicalImageBMP) {
			return new ImageXObjectCreatorBMP().create(rc, (LogicalImageBMP) image);
		}
		if (image instanceof LogicalImageSMask) {
			return new ImageXObjectCreator_SMask().create(rc, (LogicalImageSMask) image);
		}
		// Any image kind not listed above stops the job here rather than producing an image with
		// no XObject.
		throw new IbexException("no PDF image writer for images of class "
				+ (image == null ? "null" : image.getClass().getName()));
	}
}
