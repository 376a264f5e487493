/*
 * Builds a PDF image XObject for a PNG image. After the shared entries, a DecodeParms dictionary
 * describes the PNG row predictors to the Flate filter. An Indexed colour space array points by
 * indirect reference to a palette object. That array is used only for palette images, while others
 * get the ICC default or DeviceGray.
 */
package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.imageloaders.LogicalImagePNG;
import ibex4.renderer.RenderingContext;

/**
 * Image XObject creator for PNG images
 */

public class ImageXObjectCreatorPNG extends ImageXObjectCreator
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
  public BitmapImageXObject create(RenderingContext rc, LogicalImagePNG image)
  {
    BitmapImageXObject xo = null;

    xo = new BitmapImageXObject(0);
    addBasicElements(rc, xo, image);

    PrimitiveDictionary decodeDict = new PrimitiveDictionary();
    // Predictor values of 10 or more mean each row starts with its own PNG filter-type byte;
    // Columns is the row width in pixels.
    decodeDict.addEntry(Names.PREDICTOR, new PrimitiveInteger(15));
    decodeDict.addEntry(Names.COLUMNS, new PrimitiveInteger(image.getWidth()));
    decodeDict.addEntry(Names.NAME_BITSPERCOMPONENT, new PrimitiveInteger(image.getBitsPerComponent()));
    // Colors is the number of components per pixel: an RGB image 100 pixels wide at 8 bits gives
    // Columns 100, Colors 3 and BitsPerComponent 8. Palette and gray images use one component.
    if ((image.getColorUsed()) && (!image.getPaletteUsed()))
    { // we have a 24 bit rgb color
      decodeDict.addEntry(Names.COLORS, new PrimitiveInteger(3));
    }
    else
    {
      decodeDict.addEntry(Names.COLORS, new PrimitiveInteger(1));
    }
    xo.addEntry(Names.DECODEPARMS, decodeDict);

    PrimitiveArrayExpandable colorTypeArray = new PrimitiveArrayExpandable();

    // Set our color type array to add our indexed color palette
    colorTypeArray.add(Names.INDEXED);
    // The array becomes Indexed, DeviceRGB, hival and the palette reference; a 48-byte PLTE holds
    // 16 RGB triples, so hival is 15.
    colorTypeArray.add(Names.DEVICERGB);

    // highest palette index: palette length / 3 - 1
    colorTypeArray.add(new PrimitiveInteger(image.getPLTESegmentLength() / 3 -1));

    ImageColorSpace imageColorSpace = new ImageColorSpace();
    // The indirect reference only resolves if imageColorSpace is written too, which the palette
    // branch ensures with addAdditionalObject.
    colorTypeArray.add(new IndirectReference(imageColorSpace));

    byte[] colorData = image.getColorData();
    if (colorData != null) {
        imageColorSpace.append(image.getColorData());
    }

    // Branch order gives palette images the Indexed array, truecolour images the default ICC
    // colour space, and the rest DeviceGray.
    if (image.getPaletteUsed()) {
        xo.addEntry(Names.COLORSPACE, colorTypeArray);
        xo.addAdditionalObject(imageColorSpace);
    }
    else if (image.getColorUsed())
    {
        xo.setColorSpaceToICCDefaultColorSpace(rc);
    }
    else if ((!image.getPaletteUsed()) && (!image.getColorUsed()))
    {
        xo.addEntry(Names.COLORSPACE, Names.DEVICEGRAY);
    }

    return xo;
  }
}
