package ibex4.logical;

import ibex4.destinations.pdf.XObject;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.imageloaders.LogicalImageSMask;
import ibex4.renderer.RenderingContext;

/**
 * An image as loaded, before it becomes a PDF XObject: its pixel data and format, its intrinsic
 * size, and the masks that go with it. The loaders fill it, the XObject creators read it.
 */
public class LogicalImage
{
	private String _logical_name;
	private String _file_name;

	private Object _data;

	private int _width_pixels;
	private int _height_pixels;
	private int _dpi_x;
	private int _dpi_y;

	// intrinsic size in millipoints
	private int _width_mps;
	private int _height_mps;

	private int _bits_per_component = 8;

	/**
	 * 0 none, 1 DCT, 2 Flate.
	 */
	private int _filter = 0;

	private boolean _is_color = true;
	private boolean _is_grayscale = false;
	private boolean _is_indexed = false;
	private boolean _interpolate = true;
	private boolean _use_transparency_group = false;

	private LogicalImageSMask _smask;
	private ImageMask _color_mask;
	private AlphaMask _alpha_mask;

	private XObject _xobject;

	/**
	 * Millipoints in an inch, and the dpi assumed when an image gives none.
	 */
	private static final int MPS_PER_INCH = 72000;
	private static final int DEFAULT_DPI = 72;

	public String getLogicalName()
	{
		return _logical_name;
	}

	public void setLogicalName(String name)
	{
		_logical_name = name;
	}

	public String getFileName()
	{
		return _file_name;
	}

	public void setFileName(String name)
	{
		_file_name = name;
	}

	public Object getData()
	{
		return _data;
	}

	public void setData(Object data)
	{
		_data = data;
	}

	public int getWidthPixels()
	{
		return _width_pixels;
	}

	public int getHeightPixels()
	{
		return _height_pixels;
	}

	/**
	 * Also sets the intrinsic width from the resolution; a resolution of 0 or less counts as 72
	 * dpi.
	 */
	public void setWidthPixels(int pixels, int dpi)
	{
		_width_pixels = pixels;
		_dpi_x = dpi > 0 ? dpi : DEFAULT_DPI;
		_width_mps = pixelsToMps(pixels, _dpi_x);
	}

	public void setHeightPixels(int pixels, int dpi)
	{
		_height_pixels = pixels;
		_dpi_y = dpi > 0 ? dpi : DEFAULT_DPI;
		_height_mps = pixelsToMps(pixels, _dpi_y);
	}

	private static int pixelsToMps(int pixels, int dpi)
	{
		return (int) (((long) pixels * MPS_PER_INCH) / dpi);
	}

	public int getWidthMps()
	{
		return _width_mps;
	}

	public float getWidthMpsF()
	{
		return (float) _width_mps;
	}

	public void setWidthMps(int mps)
	{
		_width_mps = mps;
	}

	public int getHeightMps()
	{
		return _height_mps;
	}

	public void setHeightMps(int mps)
	{
		_height_mps = mps;
	}

	/**
	 * Width over height of the intrinsic size, or 0 when the height is not known.
	 */
	public double getAspectRatio()
	{
		if (_height_mps == 0)
			return 0;
		return ((double) _width_mps) / ((double) _height_mps);
	}

	/**
	 * Fills in an intrinsic size not yet known from the pixel size, at the image's own resolution.
	 */
	public void computeDimensions(RenderingContext rc, FOExternalGraphic word)
	{
		if (_width_mps == 0 && _width_pixels > 0)
			_width_mps = pixelsToMps(_width_pixels, _dpi_x > 0 ? _dpi_x : DEFAULT_DPI);
		if (_height_mps == 0 && _height_pixels > 0)
			_height_mps = pixelsToMps(_height_pixels, _dpi_y > 0 ? _dpi_y : DEFAULT_DPI);
	}

	public int getBitsPerComponent()
	{
		return _bits_per_component;
	}

	public void setBitsPerSample(int bits)
	{
		_bits_per_component = bits;
	}

	public int getFilter()
	{
		return _filter;
	}

	public void setFilter(int filter)
	{
		_filter = filter;
	}

	public boolean getIsColor()
	{
		return _is_color;
	}

	public void setIsColor(boolean value)
	{
		_is_color = value;
	}

	public boolean getIsGrayScale()
	{
		return _is_grayscale;
	}

	public void setIsGrayScale(boolean value)
	{
		_is_grayscale = value;
	}

	public boolean getIsIndexed()
	{
		return _is_indexed;
	}

	public void setIsIndexed(boolean value)
	{
		_is_indexed = value;
	}

	public boolean getInterpolate()
	{
		return _interpolate;
	}

	public void setInterpolate(boolean value)
	{
		_interpolate = value;
	}

	public boolean getUseTransparencyGroup()
	{
		return _use_transparency_group;
	}

	public void setUseTransparencyGroup(boolean value)
	{
		_use_transparency_group = value;
	}

	public LogicalImageSMask getSMask()
	{
		return _smask;
	}

	public void setSMask(LogicalImageSMask mask)
	{
		_smask = mask;
	}

	public boolean hasColorMask()
	{
		return _color_mask != null;
	}

	public ImageMask getColorMask()
	{
		return _color_mask;
	}

	public void setColorMask(ImageMask mask)
	{
		_color_mask = mask;
	}

	public boolean getHasAlphaMask()
	{
		return _alpha_mask != null;
	}

	public AlphaMask getAlphaMask()
	{
		return _alpha_mask;
	}

	public XObject getXObject()
	{
		return _xobject;
	}

	public void setXObject(XObject xobject)
	{
		_xobject = xobject;
	}
}
