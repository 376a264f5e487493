/*
 * Holds one shared int sentinel, MARK_NOT_FOUND, set to minus one hundred thousand.
 */
package ibex4.interfaces;

public abstract class FontConstants
{
	public static int MARK_NOT_FOUND = -100000;
}
