/*
 * Speak-punctuation property: it defines only its name and id 21, with no initialise or default
 * value of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class SpeakPunctuationProperty extends Property
{
	
	public SpeakPunctuationProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "speak-punctuation";
	}
		
	public short getId()
	{
		return 21;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
