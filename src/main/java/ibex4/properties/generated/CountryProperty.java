/*
 * Ties "country" to id 73 on the plain Property base; this class declares no initialise or
 * getDefault of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class CountryProperty extends Property
{
	
	public CountryProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "country";
	}
		
	public short getId()
	{
		return 73;
	}
	
	public String getName()
	{
		// Returns the static name so both lookups agree.
		return getPropertyName();
	}	


}
