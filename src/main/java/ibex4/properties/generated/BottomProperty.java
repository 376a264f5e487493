/*
 * Bottom property: a length, percentage or auto value whose initialise stores the default, auto,
 * through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class BottomProperty extends LengthPercentageAutoInherit
{
	
	public BottomProperty(RenderingContext rc)
	{
		// Top and bottom pass 1 as the second argument, while left and right pass 0; the base
		// class gives that number its meaning.
		super(rc, 1);
	}			
		
	public static String getPropertyName()
	{
		return "bottom";
	}
		
	public short getId()
	{
		return 6;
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
