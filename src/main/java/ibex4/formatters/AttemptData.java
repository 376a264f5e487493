package ibex4.formatters;

/**
 * Bracket of trial depths while column contents are rearranged: av_min is the deepest depth
 * known to overflow, av_max the shallowest known to fit.
 */
public class AttemptData {
	public int av_min = 0;
	public int av_max = 0;
}
