package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.fonts.FontParser;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * A shorthand font expander which sets the font family, size, style,
 * weight, variant and line height from a single 'font' value.
 */
public class FontProperty extends ShortHandPropertyExpander
{
	/**
	 * Returns the current name
	 */
	public String getName()
	{
		return getPropertyName();
	}
	
	/**
	 * Gets the current name
	 */
	public static String getPropertyName()
	{
		return "font";
	}

	/**
	 * Create the individual properties
	 */
	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container, 
			String font) 
	{
        // The parser comes from the rendering context, so its getters must be read right after
        // this parse, before anything else uses it.
        FontParser parser = rc.getFontParser();
        parser.parseFontAttribute(rc, font);
        // Each part the parser returns is written at font precision to ids 64, 66, 70, 72 and 71.
        setAttributeIfNotAlreadySet(rc, container, (short) 64, parser.getFamily(), PrecisionLevels.FONT);
        setAttributeIfNotAlreadySet(rc, container, (short) 66, parser.getSize(), PrecisionLevels.FONT);
        setAttributeIfNotAlreadySet(rc, container, (short) 70, parser.getStyle(), PrecisionLevels.FONT);
        setAttributeIfNotAlreadySet(rc, container, (short) 72, parser.getWeight(), PrecisionLevels.FONT);
        setAttributeIfNotAlreadySet(rc, container, (short) 71, parser.getVariant(), PrecisionLevels.FONT);
        
        // Apply a line height if we ended up with one.
        String lineHeight = parser.getLineHeight();
        // Property 106 is left untouched when the font value gave no line height.
        setAttributeIfNotAlreadySet(rc, container, (short) 106, lineHeight, PrecisionLevels.FONT);
	}
}
