/*
 * Ties "counter-pre-increment" to id 277 on the plain Property base, with "false" as both
 * initialised and default value.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class CounterPreIncrementProperty extends Property
{
	
	public CounterPreIncrementProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "counter-pre-increment";
	}
		
	public short getId()
	{
		return 277;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Matches getDefault; change both together.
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
