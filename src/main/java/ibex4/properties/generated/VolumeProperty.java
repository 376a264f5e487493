/*
 * Volume property: it defines only its name and id 25, with no initialise or default of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class VolumeProperty extends Property
{
	
	public VolumeProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "volume";
	}
		
	public short getId()
	{
		return 25;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
