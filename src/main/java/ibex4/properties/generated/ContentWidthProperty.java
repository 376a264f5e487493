/*
 * Ties "content-width" to id 100 on a LengthPercentageAutoInherit base, initialising to "auto",
 * which getDefault also returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class ContentWidthProperty extends LengthPercentageAutoInherit
{
	
	public ContentWidthProperty(RenderingContext rc)
	{
		// Same 5 that content-height passes; its meaning is defined by the base constructor.
		super(rc, 5);
	}			
		
	public static String getPropertyName()
	{
		return "content-width";
	}
		
	public short getId()
	{
		return 100;
	}
	
	public void initialise(RenderingContext rc)
	{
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
