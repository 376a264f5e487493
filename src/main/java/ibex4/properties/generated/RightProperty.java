/*
 * Right property: a length, percentage or auto value whose initialise stores the default, auto,
 * through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class RightProperty extends LengthPercentageAutoInherit
{
	
	public RightProperty(RenderingContext rc)
	{
		// Passes 0 as the second argument, the same as left, while top and bottom pass 1.
		super(rc, 0);
	}			
		
	public static String getPropertyName()
	{
		return "right";
	}
		
	public short getId()
	{
		return 5;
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
