package ibex4.logical;

/**
 * A colour-key mask on an image: pixels whose colour falls in the ranges are not painted.
 */
public abstract class ImageMask
{
}
