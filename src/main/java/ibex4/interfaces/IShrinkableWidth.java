package ibex4.interfaces;

/**
 * An inline word whose width can be reduced to fit the space available, such as an image. It
 * keeps the scaled and the unscaled image sizes, in mps, and its height after a width change.
 */
public interface IShrinkableWidth
{
	void reduceWidthTo(int mps, boolean force);
	int getScaledHeight();
	int recalculateBlockProgressionDimension2();
	int getImageWidthScaled();
	int getImageHeightScaled();
	int getImageWidthUnscaled();
	int getImageHeightUnscaled();
}
