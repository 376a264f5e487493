/*
 * Ties "destination-placement-offset" to id 153 on the plain Property base; this class declares no
 * initialise or getDefault of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class DestinationPlacementOffsetProperty extends Property
{
	
	public DestinationPlacementOffsetProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "destination-placement-offset";
	}
		
	public short getId()
	{
		return 153;
	}
	
	public String getName()
	{
		// Returns the static name so both lookups agree.
		return getPropertyName();
	}	


}
