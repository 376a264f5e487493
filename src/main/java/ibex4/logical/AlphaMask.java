package ibex4.logical;

/**
 * A single [min max] mask range for an image.
 */
public class AlphaMask
{
	public int min;
	public int max;
}
