/*
 * Pairs an integer font handle with a font size in points.
 */
package ibex4.svg;

public class SvgFontData
{
    public int font_handle;
    public float font_size_pts;
}
