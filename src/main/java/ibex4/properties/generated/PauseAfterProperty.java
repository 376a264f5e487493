/*
 * Pause-after property: it defines only its name and id 12, with no initialise or default value of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class PauseAfterProperty extends Property
{
	
	public PauseAfterProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "pause-after";
	}
		
	public short getId()
	{
		return 12;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
