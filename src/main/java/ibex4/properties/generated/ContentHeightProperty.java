/*
 * Ties "content-height" to id 99 on a LengthPercentageAutoInherit base, with "auto" as both
 * initialised and default value.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class ContentHeightProperty extends LengthPercentageAutoInherit
{
	
	public ContentHeightProperty(RenderingContext rc)
	{
		// The 5 goes unchanged to the base constructor; content-width passes the same value.
		super(rc, 5);
	}			
		
	public static String getPropertyName()
	{
		return "content-height";
	}
		
	public short getId()
	{
		return 99;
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
