/*
 * Pitch-range property: it defines only its name and id 15, with no initialise or default value of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class PitchRangeProperty extends Property
{
	
	public PitchRangeProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "pitch-range";
	}
		
	public short getId()
	{
		return 15;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
