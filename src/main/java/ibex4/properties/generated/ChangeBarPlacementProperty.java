/*
 * Ties "change-bar-placement" to id 321 on a StringProperty base, with "start" as both the
 * initialised and the default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ChangeBarPlacementProperty extends StringProperty
{
	
	public ChangeBarPlacementProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "change-bar-placement";
	}
		
	public short getId()
	{
		return 321;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Matches getDefault; edit both if the default changes.
		setSpecified(rc, "start");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "start";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
