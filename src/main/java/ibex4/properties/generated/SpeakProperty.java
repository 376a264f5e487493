/*
 * Speak property: it defines only its name and id 18, with no initialise or default of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class SpeakProperty extends Property
{
	
	public SpeakProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "speak";
	}
		
	public short getId()
	{
		return 18;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
