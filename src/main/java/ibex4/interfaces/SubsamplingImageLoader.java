package ibex4.interfaces;

/**
 * An image loader that can subsample large images: above the threshold, one pixel of each block
 * of sample size pixels is kept.
 */
public interface SubsamplingImageLoader
{
	void setThreshold(int threshold);
	void setSampleSize(int size);
}
