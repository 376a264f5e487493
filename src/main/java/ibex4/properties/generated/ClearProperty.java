/*
 * Ties "clear" to id 129 on a StringProperty base, with "none" as both the initialised and the
 * default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ClearProperty extends StringProperty
{
	
	public ClearProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "clear";
	}
		
	public short getId()
	{
		return 129;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, "none");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "none";
	}
	
	public String getName()
	{
		// Delegates to the static name so instance and class lookups agree.
		return getPropertyName();
	}	


}
