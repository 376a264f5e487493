/*
 * Ties "case-name" to id 151 on the plain Property base; this class declares no initialise or
 * getDefault of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class CaseNameProperty extends Property
{
	
	public CaseNameProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "case-name";
	}
		
	public short getId()
	{
		return 151;
	}
	
	public String getName()
	{
		// Returns the static name so instance and class lookups agree.
		return getPropertyName();
	}	


}
