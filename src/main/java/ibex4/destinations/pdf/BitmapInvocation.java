package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.Name;
import ibex4.logical.LogicalImage;
import ibex4.renderer.RenderingContext;

/**
 * A bitmap image drawn at its scaled size: an image XObject fills the unit square, so the
 * scaling is the width and height in points.
 */
public class BitmapInvocation extends AbstractImageInvocation {

	public BitmapInvocation(LogicalImage image, Name name, PDFTransparencyGroupXObject group, int z_index,
			boolean is_background_image) {
		super(image, name, group, z_index, is_background_image);
	}

	protected void writeScaling(RenderingContext rc) {
		PDFReal.getBytesFromMps(rc, _scaled_width);
		rc.write(" 0 0 ");
		PDFReal.getBytesFromMps(rc, _scaled_height);
		rc.write(" 0 0 cm\n");
	}
}
