/*
 * Ties "counter-name" to id 275 on the plain Property base, with "false" as both initialised and
 * default value.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class CounterNameProperty extends Property
{
	
	public CounterNameProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "counter-name";
	}
		
	public short getId()
	{
		return 275;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, "false");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "false";
	}
	
	public String getName()
	{
		// Delegates to the static name so instance and class lookups agree.
		return getPropertyName();
	}	


}
