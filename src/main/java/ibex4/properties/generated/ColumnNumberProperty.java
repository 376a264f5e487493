/*
 * Ties "column-number" to id 198 on a NumberProp base; this class declares no initialise or
 * getDefault of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NumberProp;
import ibex4.renderer.RenderingContext;

public class ColumnNumberProperty extends NumberProp
{
	
	public ColumnNumberProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "column-number";
	}
		
	public short getId()
	{
		return 198;
	}
	
	public String getName()
	{
		// Returns the static name so both lookups agree.
		return getPropertyName();
	}	


}
