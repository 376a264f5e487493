package ibex4.formatters;

/**
 * A trial depth at which all blocks of a span fitted, and whether its columns came out
 * unbalanced.
 */
public class RearrangeAttempt {
	public int depth;
	public boolean left_col_is_smaller = false;

	public RearrangeAttempt(int depth) {
		this.depth = depth;
	}
}
