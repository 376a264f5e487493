/*
 * Elevation property: it defines only its name and id 11, with no initialise or default value of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class ElevationProperty extends Property
{
	
	public ElevationProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "elevation";
	}
		
	public short getId()
	{
		return 11;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
