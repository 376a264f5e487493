/*
 * Ties "case-title" to id 152 on the plain Property base; this class declares no initialise or
 * getDefault of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class CaseTitleProperty extends Property
{
	
	public CaseTitleProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "case-title";
	}
		
	public short getId()
	{
		return 152;
	}
	
	public String getName()
	{
		// Returns the static name so instance and class lookups agree.
		return getPropertyName();
	}	


}
