package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.imageloaders.LogicalImagePNG_Format32bppArgb;
import ibex4.renderer.RenderingContext;

/**
 * Image XObject creator for 32 bpp ARGB PNG images
 */

public class ImageXObjectCreatorPNG_Format32bppArgb_Creator extends ImageXObjectCreator {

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
  public BitmapImageXObject create(RenderingContext rc, LogicalImagePNG_Format32bppArgb image) {
    BitmapImageXObject xo;

    xo = new BitmapImageXObject(0);
    addBasicElements(rc, xo, image);

    // Same predictor parameters as ImageXObjectCreatorPNG. Predictor 15 means each row carries its
    // own PNG filter-type byte.
    PrimitiveDictionary decodeDict = new PrimitiveDictionary();
    decodeDict.addEntry(Names.PREDICTOR, new PrimitiveInteger(15));

    decodeDict.addEntry(Names.COLUMNS, new PrimitiveInteger(image.getWidth()));
    decodeDict.addEntry(Names.NAME_BITSPERCOMPONENT, new PrimitiveInteger(image.getBitsPerComponent()));
    // Colors has to match the samples per pixel in the stream: 3 for RGB without a palette,
    // otherwise 1.
    if ((image.getColorUsed()) && (!image.getPaletteUsed()))
    { // we have a 24 bit rgb color
      decodeDict.addEntry(Names.COLORS, new PrimitiveInteger(3));
    }
    else
    {
      decodeDict.addEntry(Names.COLORS, new PrimitiveInteger(1));
    }
    xo.addEntry(Names.DECODEPARMS, decodeDict);

    // Always uses the default ICC color space. There is no palette or gray branch here, unlike the
    // other PNG creator.
    xo.setColorSpaceToICCDefaultColorSpace(rc);

		// Write the smask information out if necessary... 
		writeSMask(rc, image, xo);  
    
    
    return xo;
  }
}
