/*
 * Builds the soft-mask image for a parent image from one alpha byte per pixel. The bytes are
 * Flate-compressed and stored in a non-colour LogicalImageSMask sized like the parent. The
 * constructor only records its inputs; Load does the work and returns a one-element list, or null
 * when no alpha bytes were given.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Flate;
import ibex4.logical.LogicalImage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/*
 * Creates a soft mask image from the raw alpha bytes of a parent image.
 */
public class SMask_ImageLoader extends BaseImageLoader
{ 
	private LogicalImageSMask _image;
	private LogicalImage _parent_image;
	private int _parent_dpi_y_axis;
	private int _parent_dpi_x_axis;

	/**
	 * @param parent_image
	 * @param fileName
	 * @param parent_dps_x
	 * @param parent_dps_y
	 * @param raw_alpha_bytes
	 */
	public SMask_ImageLoader(LogicalImage parent_image,
	                         String fileName,
	                         int parent_dps_x,
	                         int parent_dps_y,
	                         byte[] raw_alpha_bytes)
	{
		// The mask has no encoded image data of its own, and its name gets a suffix, so "a.png"
		// becomes "a.pngshadow".
		super(null, fileName + "shadow");
		_parent_image = parent_image;
		_parent_dpi_x_axis = parent_dps_x;
		_parent_dpi_y_axis = parent_dps_y;
		_raw_alpha_bytes = raw_alpha_bytes;
	}

	public GenericList Load(RenderingContext rc,
	                        ObjectWithAttributes containing_fo,
	                        boolean convertPNGToJPEG,
	                        int selectedPage)
	{
		if (_raw_alpha_bytes == null)
		{
			return null;
		}

		_image = new LogicalImageSMask();
		// Pixel size and dpi are copied from the parent, so the mask covers exactly the parent
		// image.
		_image.setHeightPixels(_parent_image.getHeightPixels(), _parent_dpi_y_axis);
		_image.setWidthPixels(_parent_image.getWidthPixels(), _parent_dpi_x_axis);
		// The bit depth is taken from the parent rather than from the alpha bytes.
		_image.setBitsPerSample(_parent_image.getBitsPerComponent());
		_image.setData(Flate.compress(_raw_alpha_bytes));
		// flate filter
		_image.setFilter(2);
		_image.setIsColor(false);
	    GenericList list = new GenericList();
	    list.push_back(_image);
	    return list;
	}
}
