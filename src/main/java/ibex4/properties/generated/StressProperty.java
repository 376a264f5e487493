/*
 * Stress property: it defines only its name and id 23, with no initialise or default of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class StressProperty extends Property
{
	
	public StressProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "stress";
	}
		
	public short getId()
	{
		return 23;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
