/*
 * Speak-rate property: it defines only its name and id 22, with no initialise or default value of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class SpeakRateProperty extends Property
{
	
	public SpeakRateProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "speak-rate";
	}
		
	public short getId()
	{
		return 22;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
