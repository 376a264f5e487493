package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveBoolean;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.imageloaders.LogicalImageSMask;
import ibex4.logging.Logger;
import ibex4.logical.AlphaMask;
import ibex4.logical.ImageMask;
import ibex4.logical.ImageMaskCMYK;
import ibex4.logical.ImageMaskRGB;
import ibex4.logical.LogicalImage;
import ibex4.renderer.RenderingContext;

/**
 * Abstract base class for image XObject creators.
 */

public abstract class ImageXObjectCreator {

	/**
	 * Positions in the six-entry RGB Mask array. Each component's minimum comes directly before
	 * its maximum.
	 */
	private static final int RED_MIN = 0;
	private static final int RED_MAX = 1;
	private static final int GREEN_MIN = 2;
	private static final int GREEN_MAX = 3;
	private static final int BLUE_MIN = 4;
	private static final int BLUE_MAX = 5;
	

	/**
	 * Positions in the eight-entry CMYK Mask array, using the same min-then-max pairing per
	 * component.
	 */
	private static final int C_MIN = 0;
	private static final int C_MAX = 1;
	private static final int M_MIN = 2;
	private static final int M_MAX = 3;
	private static final int Y_MIN = 4;
	private static final int Y_MAX = 5;
	private static final int K_MIN = 6;
	private static final int K_MAX = 7;	

	/**
	 * Sets the color mask for the image.
	 * 
	 * @param xo
	 *            the image xobject
	 * @param image
	 *            the logical image
	 * @param bitsPer
	 *            the amount of bits per component
	 * 
	 */
	private void addColorMask(BitmapImageXObject xo, LogicalImage image,
			int bitsPer) {
		// Only RGB and CMYK color masks write an entry. Any other mask type leaves the XObject
		// without a Mask entry.
		if (image.hasColorMask()) {
			ImageMask mask = image.getColorMask();
			// check that image is 8 bits per pixel -- cannot mask unless this
			// is the case
			if (bitsPer != 8)
				Logger
						.getLogger()
						.warning(
								"image does not have 8 bits per pixel, cannot use mask");
			else {
				if (mask instanceof ImageMaskRGB)			
				{
					ImageMaskRGB rgb_mask = (ImageMaskRGB)mask;
					// we must send min then max values
					int values[] = new int[6];
					// The maximum is raised to the minimum so each range is never inverted. This
					// writes back into the mask object itself. Example: redMin 200, redMax 150
					// gives 200 for both.
					if ( rgb_mask.redMax < rgb_mask.redMin )
						rgb_mask.redMax = rgb_mask.redMin;	
					values[RED_MIN] = rgb_mask.redMin;
					values[RED_MAX] = rgb_mask.redMax;
					
					if ( rgb_mask.greenMax < rgb_mask.greenMin )
						rgb_mask.greenMax = rgb_mask.greenMin;
					values[GREEN_MIN] = rgb_mask.greenMin;
					values[GREEN_MAX] = rgb_mask.greenMax;
					
					if ( rgb_mask.blueMax < rgb_mask.blueMin )
						rgb_mask.blueMax = rgb_mask.blueMin;
					values[BLUE_MIN] = rgb_mask.blueMin;
					values[BLUE_MAX] = rgb_mask.blueMax;
					
					
					PrimitiveArrayOfInts avals = new PrimitiveArrayOfInts(values);
					xo.addEntry(Names.MASK, avals);
				}	
				else if (mask instanceof ImageMaskCMYK)
				{
					ImageMaskCMYK cmyk_mask = (ImageMaskCMYK)mask;
					// we must send min then max values
					int values[] = new int[8];
					
					// Same clamp as the RGB branch, done with Math.max. It also changes the mask's
					// own fields.
					cmyk_mask.c_max = Math.max(cmyk_mask.c_max, cmyk_mask.c_min);
					cmyk_mask.m_max = Math.max(cmyk_mask.m_max, cmyk_mask.m_min);
					cmyk_mask.y_max = Math.max(cmyk_mask.y_max, cmyk_mask.y_min);
					cmyk_mask.k_max = Math.max(cmyk_mask.k_max, cmyk_mask.k_min);

					
					values[C_MIN] = cmyk_mask.c_min;
					values[C_MAX] = cmyk_mask.c_max;
					values[M_MIN] = cmyk_mask.m_min;
					values[M_MAX] = cmyk_mask.m_max;
					values[Y_MIN] = cmyk_mask.y_min;
					values[Y_MAX] = cmyk_mask.y_max;
					values[K_MIN] = cmyk_mask.k_min;
					values[K_MAX] = cmyk_mask.k_max;
					
					PrimitiveArrayOfInts avals = new PrimitiveArrayOfInts(values);
					xo.addEntry(Names.MASK, avals); 					
					
				}
			}
		}
	}

	/**
	 * Writes a two-entry [min max] range under the same MASK key that addColorMask uses. Nothing
	 * is written when the image has no alpha mask.
	 */
	private void addAlphaMask(BitmapImageXObject xo, LogicalImage image,
			int bitsPer) {
		if (image.getHasAlphaMask()) {
			AlphaMask mask = image.getAlphaMask();
			// check that image is 8 bits per pixel -- cannot mask unless this
			// is the case
			if (bitsPer != 8)
				Logger
						.getLogger()
						.warning(
								"image does not have 8 bits per pixel, cannot use mask");
			else {
				// we must send min then max values
				int values[] = new int[2];
				values[0] = mask.min;
				values[1] = mask.max;
				PrimitiveArrayOfInts avals = new PrimitiveArrayOfInts(values);
				xo.addEntry(Names.MASK, avals);
			}
		}
	}

	/**
	 * Entries shared by every bitmap image XObject. Interpolate is written only when the image
	 * asks for it and the output is neither PDF/A nor PDF/X.
	 */
	protected void addBasicElements(RenderingContext rc,
			BitmapImageXObject xo, LogicalImage image) {
		xo.addEntry(Names.TYPE, Names.NAME_XOBJECT);
		xo.addEntry(Names.SUBTYPE, Names.NAME_IMAGE);

		// When creating PDF/A or PDF/X files, we do not interpolate.
		if (
			image.getInterpolate() 
			&& !rc.getCreatingPDFAFile()
			&& !rc.getCreatingPDFXFile()
			)
			xo.addEntry(Names.INTERPOLATE, PrimitiveBoolean.True);

		// Read once so the 8-bit check in both mask methods and the BitsPerComponent entry use the
		// same value.
		int bitsPer = image.getBitsPerComponent();
		addColorMask(xo, image, bitsPer);
		addAlphaMask(xo, image, bitsPer);
		xo.addEntry(Names.NAME_WIDTH, new PrimitiveInteger(
				image.getWidthPixels()));
		xo.addEntry(Names.NAME_HEIGHT, new PrimitiveInteger(image
				.getHeightPixels()));
		xo.addEntry(Names.NAME_BITSPERCOMPONENT, new PrimitiveInteger(
				bitsPer));

		// Only codes 1 and 2 produce a Filter entry. Any other value writes no Filter entry.
		int filter = image.getFilter();
		switch (filter) {
			case 1: // DCT
				xo.addEntry(Names.FILTER, Names.DCTDECODE);
				break;

			case 2: // Flate
				xo.addEntry(Names.FILTER, Names.FLATEDECODE);
				break;

			default:
				// no filter entry
				break;
		}
		
		// The cast requires getData to return a byte array. Any other type throws
		// ClassCastException here.
		xo.setData((byte[]) image.getData());

		xo.setIsColor(image.getIsColor());
		xo.setIsGrayScale(image.getIsGrayScale());
		xo.setIsIndexed(image.getIsIndexed());
	}
	
	
	/**
	 * If the image has a smask property then the image creator is called
	 * to get a XObject containing the smask data.  The smask xo is then 
	 * added as a property of the image xo.
	 */
	protected void writeSMask(RenderingContext rc, LogicalImage image, BitmapImageXObject xo)
	{
		LogicalImageSMask mask_image = image.getSMask();
		if (mask_image != null) {
			ImageXObjectCreator_SMask smask_creator = new ImageXObjectCreator_SMask();
			PDFDictionaryWithStream mask_xobject = smask_creator.create(rc, mask_image); 
			// The creator may return null, and then no SMask entry is written.
			if ( mask_xobject != null ) {
				// Number the mask object so it can be written out by reference here.
				mask_xobject.setNumberIfZero(rc.getObjectNumberer());
				xo.addEntry(Names.SMASK, new IndirectReference( mask_xobject ));
				// Attaching the mask to the image means the object the reference points to is
				// emitted along with the image.
				xo.addAdditionalObject(mask_xobject);  
			}
			
			
		}		
	}

}
