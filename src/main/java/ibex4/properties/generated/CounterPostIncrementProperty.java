/*
 * Ties "counter-post-increment" to id 276 on the plain Property base, initialising to "false",
 * which getDefault also returns.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class CounterPostIncrementProperty extends Property
{
	
	public CounterPostIncrementProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "counter-post-increment";
	}
		
	public short getId()
	{
		return 276;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Same literal as getDefault; edit both together.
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
