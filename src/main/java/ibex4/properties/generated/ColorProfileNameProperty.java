/*
 * Ties "color-profile-name" to id 127 on a StringProperty base; this class declares no initialise
 * or getDefault of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ColorProfileNameProperty extends StringProperty
{
	
	public ColorProfileNameProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "color-profile-name";
	}
		
	public short getId()
	{
		return 127;
	}
	
	public String getName()
	{
		// Returns the static name so both lookups agree.
		return getPropertyName();
	}	


}
