/*
 * Speak-numeral property: it defines only its name and id 20, with no initialise or default value
 * of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class SpeakNumeralProperty extends Property
{
	
	public SpeakNumeralProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "speak-numeral";
	}
		
	public short getId()
	{
		return 20;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
