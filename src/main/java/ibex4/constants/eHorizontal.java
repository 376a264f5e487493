/*
 * Integer codes for horizontal alignment, each distinct and running 0 to 5.
 */
package ibex4.constants;

@SuppressWarnings("unused")
public class eHorizontal {
    public static final int none = 0;
    public static final int left = 1;
    public static final int right = 2;
    public static final int center = 3;
    public static final int justified = 4;
    public static final int string_align = 5;
}
