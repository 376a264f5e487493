/*
 * Integer codes 0 to 2 naming a height source.
 */
package ibex4.constants;

public class HeightSource {

	public static final int FontSize = 0;
	public static final int Image = 1;
	public static final int InlineContainer = 2;
}
