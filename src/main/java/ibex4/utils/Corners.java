package ibex4.utils;

/**
 * The outer and inner edges of a border, where it meets the borders beside it.
 */
public class Corners
{
    public int outer_left;
    public int outer_right;
    public int outer_top;
    public int outer_bottom;
    public int inner_left;
    public int inner_right;
    public int inner_top;
    public int inner_bottom;
}
