/*
 * Richness property: it defines only its name and id 17, with no initialise or default value of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class RichnessProperty extends Property
{
	
	public RichnessProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "richness";
	}
		
	public short getId()
	{
		return 17;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
