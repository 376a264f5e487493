package ibex4.interfaces;

/**
 * Widths gathered for automatic table layout, in mps: the longest line of the content, and the
 * width below which the content cannot be broken.
 */
public class MinContent
{
	public int contentWidth;
	public int minWidth;
}
