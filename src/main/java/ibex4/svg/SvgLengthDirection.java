/*
 * Integer constants 0, 1 and 2 for the vertical, horizontal and viewport length directions.
 */
package ibex4.svg;

public class SvgLengthDirection
{
    public static final int Vertical = 0;
    public static final int Horizontal = 1;
    public static final int Viewport = 2;
}
