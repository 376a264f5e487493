/*
 * Ties "column-gap" to id 175 on a LengthPercentage base, initialising to "12pt", the same value
 * getDefault returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentage;
import ibex4.renderer.RenderingContext;

public class ColumnGapProperty extends LengthPercentage
{
	
	public ColumnGapProperty(RenderingContext rc)
	{
		// The 0 is passed unchanged to the LengthPercentage constructor, which defines its
		// meaning.
		super(rc, 0);
	}			
		
	public static String getPropertyName()
	{
		return "column-gap";
	}
		
	public short getId()
	{
		return 175;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, "12pt");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "12pt";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
