/*
 * Builds a PDF image XObject for a GIF image. addBasicElements first fills in the dictionary
 * entries, data and flags shared by all creators. The colour space is then chosen from the image's
 * palette and colour flags. On the palette path, the palette bytes are attached to the XObject as
 * an additional object.
 */
package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.imageloaders.LogicalImageGIF;
import ibex4.renderer.RenderingContext;

/**
 * Creates an image XObject from GIF data.
 */

public class ImageXObjectCreatorGIF extends ImageXObjectCreator
{
	/**
	 *
	 * Creates the XObject
	 *
	 * @param rc the rc
	 * @param image the image
	 *
	 * @return the image xobject
	 */
  public BitmapImageXObject create(RenderingContext rc, LogicalImageGIF image) {
		BitmapImageXObject xo = null;

		xo = new BitmapImageXObject(0);
		addBasicElements(rc, xo, image);

		new PrimitiveDictionary();
		PrimitiveArrayExpandable colorTypeArray = new PrimitiveArrayExpandable();

    colorTypeArray.add(Names.DEVICERGB);

    // mapSize only feeds the indexed entry: a 256-entry map would give a highest index of 255.
    int mapSize = image.getMapSize();

    ImageColorSpace imageColorSpace = new ImageColorSpace();
    // indexing is disabled
    boolean useIndexing = false;
    // While this stays false, colorTypeArray holds only DeviceRGB.
    if (useIndexing) {
        colorTypeArray.add(Names.INDEXED);
        colorTypeArray.add(new PrimitiveInteger(mapSize - 1));
        colorTypeArray.add(new IndirectReference(imageColorSpace));
    }

    // The palette bytes are copied into imageColorSpace, but that object is written out only on
    // the palette branch below.
    byte[] colorData = image.getColorData();
    if (colorData != null) {
        imageColorSpace.append(colorData);
    }

    // Palette takes priority over the colour flag, and DeviceGray is used when neither flag is
    // set.
    if (image.getPaletteUsed()) {
        xo.addEntry(Names.COLORSPACE, colorTypeArray);
        xo.addAdditionalObject(imageColorSpace);
    } else if (image.getColorUsed()) {
        xo.setColorSpaceToICCDefaultColorSpace(rc);
    } else if ((!image.getPaletteUsed()) && (!image.getColorUsed())) {
        xo.addEntry(Names.COLORSPACE, Names.DEVICEGRAY);
    }

		return xo;

	}
}
