/*
 * Speak-header property: it defines only its name and id 19, with no initialise or default value
 * of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class SpeakHeaderProperty extends Property
{
	
	public SpeakHeaderProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "speak-header";
	}
		
	public short getId()
	{
		return 19;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
