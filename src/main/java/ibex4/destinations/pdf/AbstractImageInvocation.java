package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.Name;
import ibex4.logical.LogicalImage;
import ibex4.renderer.RenderingContext;
import ibex4.utils.ClipRect;

/**
 * One drawing of an image on a page: "/name Do" under its transform, whose origin is the image's
 * lower left corner, optionally clipped to a rectangle whose top left corner is given in that
 * space (y up).
 */
public abstract class AbstractImageInvocation extends GraphicObject {
	protected LogicalImage _image;
	protected Name _name;
	protected PDFTransparencyGroupXObject _group;
	private int _z_index;
	private boolean _is_background_image;
	protected int _scaled_width;
	protected int _scaled_height;
	private ClipRect _clip;

	public AbstractImageInvocation(LogicalImage image, Name name, PDFTransparencyGroupXObject group,
			int z_index, boolean is_background_image) {
		_image = image;
		_name = name;
		_group = group;
		_z_index = z_index;
		_is_background_image = is_background_image;
	}

	public boolean getIsBackgroundImage() {
		return _is_background_image;
	}

	public int getZIndex() {
		return _z_index;
	}

	public Name getName() {
		return _name;
	}

	/**
	 * The object the content stream draws: the transparency group when there is one, else the
	 * image's own XObject.
	 */
	public XObject getXObject() {
		if (_group != null) return _group;
		return _image == null ? null : _image.getXObject();
	}

	public AbstractImageInvocation setScaledWidth(int width) {
		_scaled_width = width;
		return this;
	}

	public AbstractImageInvocation setScaledHeight(int height) {
		_scaled_height = height;
		return this;
	}

	public AbstractImageInvocation setTransform(Transform transform) {
		super.setTransform(transform);
		return this;
	}

	public void setClippingArea(ClipRect clip) {
		_clip = clip;
	}

	/**
	 * The scale from the XObject's own space to the page, after the transform.
	 */
	protected abstract void writeScaling(RenderingContext rc);

	public void writeAsPDF(RenderingContext rc, TextState pts) {
		if (_name == null) return;
		pts.pushGraphicsState(rc);
		if (_transform != null) {
			pts.translate(rc, _transform);
		}
		if (_clip != null) {
			PDFReal.getBytesFromMps(rc, _clip.left);
			rc.space();
			PDFReal.getBytesFromMps(rc, _clip.top - _clip.block_progression_dimension);
			rc.space();
			PDFReal.getBytesFromMps(rc, _clip.inline_progression_dimension);
			rc.space();
			PDFReal.getBytesFromMps(rc, _clip.block_progression_dimension);
			rc.write(" re W n\n");
		}
		writeScaling(rc);
		_name.writeAsPDF(rc);
		rc.write(" Do\n");
		pts.popGraphicsState(rc);
		pts.reset(rc);
	}
}
