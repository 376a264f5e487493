/*
 * Builds a PDF image XObject for a JPEG image. After the shared entries, it maps the loader's
 * colour-space code to a device colour space and inverts CMYK through a Decode array. The final
 * colour space then depends on the palette and colour flags.
 */
package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.imageloaders.LogicalImageJPEG;
import ibex4.renderer.RenderingContext;

/**
 * Image XObject creator for JPEG images
 */

public class ImageXObjectCreatorJPEG extends ImageXObjectCreator {

	
    public BitmapImageXObject create(RenderingContext rc, LogicalImageJPEG image) {
        BitmapImageXObject xo;

        xo = new BitmapImageXObject(0);
        addBasicElements(rc, xo, image);
        Name colorspace = null;
        // Codes 2, 3 and 4 select gray, RGB and CMYK, and any other code falls back to DeviceRGB.
        switch (image.getColorSpace()) {
        case 2:
            colorspace = Names.DEVICEGRAY;
            break;

        case 3:
            colorspace = Names.DEVICERGB;
            break;
        case 4:
            colorspace = Names.DEVICECMYK;
            break;

        default:
            colorspace = Names.DEVICERGB; // its most likely RGB
        }

        // The Decode array holds one 1,0 pair for each of the four components, so each CMYK value
        // v is read as 1 - v.
        if (image.getColorSpace() == 4) {
            // cmyk images are decoded inverted
            int ints[] = { 1,0,1,0,1,0,1,0 };
            PrimitiveArrayOfInts pdfints = new PrimitiveArrayOfInts(ints);
            xo.addEntry(Names.DECODE,pdfints);
        }
        image.getMapSize();
        ImageColorSpace imageColorSpace = new ImageColorSpace();

        // The palette bytes go into imageColorSpace, which is attached only when a palette is
        // used.
        byte[] colorData = image.getColorData();
        if (colorData != null) {
            imageColorSpace.append(image.getColorData());
        }

        // The colour space chosen by the switch is written only on the palette branch. A colour
        // image gets the default ICC colour space instead, and with neither flag set DeviceGray
        // replaces the switch result.
        if (image.getPaletteUsed()) {
            xo.addEntry(Names.COLORSPACE, colorspace);
            xo.addAdditionalObject(imageColorSpace);
        } else if (image.getColorUsed()) {
            xo.setColorSpaceToICCDefaultColorSpace(rc);
        } else if ((!image.getPaletteUsed()) && (!image.getColorUsed())) {
            xo.addEntry(Names.COLORSPACE, Names.DEVICEGRAY);
        }

        return xo;

    }
}
