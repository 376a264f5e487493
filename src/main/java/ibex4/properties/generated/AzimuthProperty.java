/*
 * The azimuth property, id 8, built on a plain Property; unlike its neighbours it declares neither
 * initialise nor a default.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class AzimuthProperty extends Property
{
	
	public AzimuthProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "azimuth";
	}
		
	public short getId()
	{
		return 8;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
