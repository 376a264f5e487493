/*
 * Play-during property: it defines only its name and id 16, with no initialise or default value of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class PlayDuringProperty extends Property
{
	
	public PlayDuringProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "play-during";
	}
		
	public short getId()
	{
		return 16;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
