/*
 * Mutable record of one layout attempt, holding footnote counts, score adjustments,
 * available_b_p_d and the resulting Solution.
 */
package ibex4.formatters;

import ibex4.layout.Solution;

public class Attempt {
	public int footnotes_attempted = 0;
	public int footnotes_which_fitted = 0;
	public int additional_score_for_foonotes = 0;
	public int reduction_in_score_for_orphan_anchors = 0;
	public int available_b_p_d = 0;
	public Solution solution;
	
}
