/*
 * Integer codes choosing the height source: font size, or a calculation for graphics or inline
 * containers.
 */
package ibex4.constants;

//Height calculation
public class height_source {
	public static final int font_size = 0;
	public static final int calculate_graphic = 1;
	public static final int calculate_inline_container = 2;

}
