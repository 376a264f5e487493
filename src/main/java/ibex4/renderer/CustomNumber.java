package ibex4.renderer;

/**
 * The state of one ibex:custom-counter: its current value, the last value written, and whether
 * it steps before or after each use.
 */
public class CustomNumber
{
	public int value = 0;
	public int max_value_written = 0;
	public boolean pre_increment = false;
	public boolean post_increment = false;
}
