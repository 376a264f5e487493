/*
 * Ties "content-type" to id 216 on a StringProperty base, with "auto" as both the initialised and
 * the default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ContentTypeProperty extends StringProperty
{
	
	public ContentTypeProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "content-type";
	}
		
	public short getId()
	{
		return 216;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Matches getDefault; change both together.
		setSpecified(rc, "auto");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "auto";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
