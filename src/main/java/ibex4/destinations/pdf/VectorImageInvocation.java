package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.Name;
import ibex4.imageloaders.VectorImage;
import ibex4.renderer.RenderingContext;

/**
 * A vector image drawn through its form XObject, which is in points at its natural size, so the
 * scaling is the ratio of scaled to raw size.
 */
public class VectorImageInvocation extends AbstractImageInvocation {
	private float _ratio_width = 1.0f;
	private float _ratio_height = 1.0f;

	public VectorImageInvocation(VectorImage image, Name name, PDFTransparencyGroupXObject group, int z_index,
			boolean is_background_image) {
		super(image, name, group, z_index, is_background_image);
	}

	public VectorImageInvocation setRawToScaledRatioWidth(float ratio) {
		_ratio_width = ratio;
		return this;
	}

	public VectorImageInvocation setRawToScaledRatioHeight(float ratio) {
		_ratio_height = ratio;
		return this;
	}

	protected void writeScaling(RenderingContext rc) {
		if (_ratio_width == 1.0f && _ratio_height == 1.0f) return;
		PDFReal.getBytes(rc, _ratio_width);
		rc.write(" 0 0 ");
		PDFReal.getBytes(rc, _ratio_height);
		rc.write(" 0 0 cm\n");
	}
}
