package ibex4.logical;

/**
 * Colour-key ranges for a CMYK image, one min and max per component, 0 to 255.
 */
public class ImageMaskCMYK extends ImageMask
{
	public int c_min;
	public int c_max;
	public int m_min;
	public int m_max;
	public int y_min;
	public int y_max;
	public int k_min;
	public int k_max;
}
