/*
 * Cue-before property: it defines only its name and id 10, with no initialise or default value of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class CueBeforeProperty extends Property
{
	
	public CueBeforeProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "cue-before";
	}
		
	public short getId()
	{
		return 10;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
