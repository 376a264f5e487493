/*
 * Ties "center-window" to id 331 on a StringProperty base, with "false" as both initialised and
 * default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class CenterWindowProperty extends StringProperty
{
	
	public CenterWindowProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "center-window";
	}
		
	public short getId()
	{
		return 331;
	}
	
	public void initialise(RenderingContext rc)
	{
		// "false" is held as a string, not a boolean, in keeping with the StringProperty base.
		setSpecified(rc, "false");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "false";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
