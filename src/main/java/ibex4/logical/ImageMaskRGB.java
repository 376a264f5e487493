package ibex4.logical;

/**
 * Colour-key ranges for an RGB image, one min and max per component, 0 to 255.
 */
public class ImageMaskRGB extends ImageMask
{
	public int redMin;
	public int redMax;
	public int greenMin;
	public int greenMax;
	public int blueMin;
	public int blueMax;
}
