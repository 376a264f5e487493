/*
 * Pitch property: it defines only its name and id 14, with no initialise or default of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class PitchProperty extends Property
{
	
	public PitchProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "pitch";
	}
		
	public short getId()
	{
		return 14;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
