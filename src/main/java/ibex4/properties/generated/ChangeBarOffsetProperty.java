/*
 * Ties "change-bar-offset" to id 320 on a LengthPercentageAutoInherit base, initialising to "6pt",
 * the same value getDefault returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class ChangeBarOffsetProperty extends LengthPercentageAutoInherit
{
	
	public ChangeBarOffsetProperty(RenderingContext rc)
	{
		// The 0 is passed unchanged to the base constructor, which defines its meaning.
		super(rc, 0);
	}			
		
	public static String getPropertyName()
	{
		return "change-bar-offset";
	}
		
	public short getId()
	{
		return 320;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, "6pt");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "6pt";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
