/*
 * Property-name strings for fill, fill opacity, overall opacity and stroke opacity.
 */
package ibex4.svg;

public class Svg
{
	public static String Fill = "fill";
	public static String FillOpacity = "fill-opacity";
	public static String Opacity = "opacity";
	public static String StrokeOpacity = "stroke-opacity";
}
