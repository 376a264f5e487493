/*
 * Ties "clip" to id 139 on a StringProperty base; this class declares no initialise or getDefault
 * of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ClipProperty extends StringProperty
{
	
	public ClipProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "clip";
	}
		
	public short getId()
	{
		return 139;
	}
	
	public String getName()
	{
		// Returns the static name so both lookups agree.
		return getPropertyName();
	}	


}
