/*
 * Ties "direction" to id 209 on a StringProperty base, with "ltr" as both the initialised and the
 * default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class DirectionProperty extends StringProperty
{
	
	public DirectionProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "direction";
	}
		
	public short getId()
	{
		return 209;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Matches getDefault; change both together.
		setSpecified(rc, "ltr");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "ltr";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
