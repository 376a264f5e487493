/*
 * Pause-before property: it defines only its name and id 13, with no initialise or default value
 * of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class PauseBeforeProperty extends Property
{
	
	public PauseBeforeProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "pause-before";
	}
		
	public short getId()
	{
		return 13;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
