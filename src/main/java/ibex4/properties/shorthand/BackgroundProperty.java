package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regularex.RegexWrapper;
import ibex4.regularex.RegexWrapperFactory;
import ibex4.renderer.RenderingContext;

/**
 * A shorthand background expander.
 *  <p>
 * The <b>'background'</b> properties <'background-color'> or 
 * <'background-image'> or <'background-repeat'> or <'background-attachment'> or 
 * <'background-position'> <br>
 *  <p>
 * The parsers of the <b>'background'</b> property take one or more arguments</p>
 * 
 */
public class BackgroundProperty extends ShortHandPropertyExpander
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
		return "background";
	}
	
	/**
	 * Create the individual properties
	 */
	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container, 
			String value) 
	{
	    // Possible formats:
	    // <'background-color'> || <'background-image'> || <'background-repeat'> || <'background-attachment'> || <'background-position'> 
		
		RegexWrapperFactory factory = rc.getRegexWrapperFactory();
		
		RegexWrapper regexColorRGB = factory.make(
				"(black|" +
				"silver|" +
				"gray|" +
				"white|" +
				"maroon|" +
				"red|" +
				"purple|" +
				"fuchsia|" +
				"green|" +
				"lime|" +
				"navy|" +
				"olive|" +
				"blue|" +
				"teal|" +
				"aqua|" +
				"lightgray|" +
				"lightgrey|" +
				"pink|" +
				"orange|" +
				"magenta|" +
				"cyan|" +
				"transparent|" +
				"yellow|" +

				"#[0-9a-fA-F]+|rgb\\(.*\\))$"
				);
		RegexWrapper regexColorCMYK = factory.make("rgb-icc\\(.*\\)");
		
		RegexWrapper regexRepeat = factory.make("^(repeat|repeat-x|repeat-y|no-repeat)$");
		// The url may be wrapped in matching quotes, since the back-reference requires the same
		// quote at both ends. The value is split on spaces first, so a url containing a space
		// never matches as a whole.
		RegexWrapper regexURL = 		factory.make("^url\\(\\s*(['|\"]?)(.*)\\1\\s*\\)$");
		RegexWrapper regexAttachment = 	factory.make("scroll|fixed");
		
		String pieces[] = RegexWrapper.Split(value, " ");
		String position = null;
		for (int i=0; i<pieces.length; i++)
		{
			String one = pieces[i];
			
		    if (regexColorRGB.getIsMatch(one))
		    {
		    	// The whole piece is the colour, so "darkred" stays darkred, as in the border shorthand.
		    	setAttributeIfNotAlreadySet(rc, container, (short) 27, one, PrecisionLevels.BACKGROUND);
		    }
		    else if (regexColorCMYK.getIsMatch(one))
		    {
		    	String color = regexColorCMYK.execute(one).value(0, 0);
		    	if (color != null)
		    		setAttributeIfNotAlreadySet(rc, container, (short) 27, color, PrecisionLevels.BACKGROUND);
		    }
		    else if (regexRepeat.getIsMatch(one))
		    {
		    	String repeat = regexRepeat.execute(one).value(0, 0);
		    	if (repeat != null)
		    		setAttributeIfNotAlreadySet(rc, container, (short) 29, repeat, PrecisionLevels.BACKGROUND);
		    }
		    else if (regexURL.getIsMatch(one))
		    {
		    	String image = regexURL.execute(one).value(0, 0);
		    	if (image != null)
		    		setAttributeIfNotAlreadySet(rc, container, (short) 28, image, PrecisionLevels.BACKGROUND);
		    }
		    else if (regexAttachment.getIsMatch(one))
		    {
		    	String attachment = regexAttachment.execute(one).value(0, 0);
		    	if (attachment != null)
		    		setAttributeIfNotAlreadySet(rc, container, (short) 26, attachment, PrecisionLevels.BACKGROUND);
		    }
		    else 
		    {
		    	// A piece matching none of the patterns, such as "left" or "10%", goes to property
		    	// 233. Several such pieces are joined and set together on the same property.
		    	position = (position == null) ? one : position + " " + one;
		    }
		}
		if (position != null)
			setAttributeIfNotAlreadySet(rc, container, (short) 233, position, PrecisionLevels.BACKGROUND);
	}
}
