package ibex4.fonts;

/**
 * The parts of one parsed font shorthand that FontParser caches by the shorthand's text.
 */
public class FontParserResult
{
	public String weight;
	public String family;
	public String size;
	public String style;
	public String variant;
	public String lineHeight;
}
