package ibex4.imageloaders;

/**
 * A PNG image with an alpha channel. Its colour is stored as a PNG without alpha, and the alpha
 * values go into a LogicalImageSMask that the image names as its soft mask.
 */
public class LogicalImagePNG_Format32bppArgb extends LogicalImagePNG
{
}
