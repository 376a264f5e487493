/*
 * Integer codes 0, 1 and 2 for open, chord and pie arcs.
 */
package ibex4.svg;

public class arc_types {
	public static final int open = 0;
	public static final int chord = 1;
	public static final int pie = 2;
}
