/*
 * Cue-after property: it defines only its name and id 9, with no initialise or default value of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class CueAfterProperty extends Property
{
	
	public CueAfterProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "cue-after";
	}
		
	public short getId()
	{
		return 9;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
