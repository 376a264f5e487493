/*
 * Voice-family property: it defines only its name and id 24, with no initialise or default value
 * of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class VoiceFamilyProperty extends Property
{
	
	public VoiceFamilyProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "voice-family";
	}
		
	public short getId()
	{
		return 24;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
