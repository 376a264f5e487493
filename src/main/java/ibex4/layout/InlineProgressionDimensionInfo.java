/*
 * Carries a requested inline-progression dimension, zero by default, and whether the user
 * specified it.
 */
package ibex4.layout;

public class InlineProgressionDimensionInfo {
	public int requested_ipd = 0; //TODO: rename?
	public boolean ipd_specified_by_user = false;
	
}
