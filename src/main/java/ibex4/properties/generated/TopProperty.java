/*
 * Top property: a length, percentage or auto value whose initialise stores the default, auto,
 * through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class TopProperty extends LengthPercentageAutoInherit
{
	
	public TopProperty(RenderingContext rc)
	{
		// Passes 1 as the second argument, the same as bottom, while left and right pass 0.
		super(rc, 1);
	}			
		
	public static String getPropertyName()
	{
		return "top";
	}
		
	public short getId()
	{
		return 4;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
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
