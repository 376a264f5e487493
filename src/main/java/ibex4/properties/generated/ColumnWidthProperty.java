/*
 * Ties "column-width" to id 199 on a LengthPercentage base; this class declares no initialise or
 * getDefault of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentage;
import ibex4.renderer.RenderingContext;

public class ColumnWidthProperty extends LengthPercentage
{
	
	public ColumnWidthProperty(RenderingContext rc)
	{
		// Same 0 argument that column-gap passes to this base.
		super(rc, 0);
	}			
		
	public static String getPropertyName()
	{
		return "column-width";
	}
		
	public short getId()
	{
		return 199;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
