/*
 * Ties "caption-side" to id 197 on a StringProperty base, with "before" as both the initialised
 * and the default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class CaptionSideProperty extends StringProperty
{
	
	public CaptionSideProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "caption-side";
	}
		
	public short getId()
	{
		return 197;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, "before");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "before";
	}
	
	public String getName()
	{
		// Delegates to the static name so both lookups return the same string.
		return getPropertyName();
	}	


}
