/*
 * Padding-left property: a conditional length or percentage whose initialise stores the default,
 * 0pt, through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.LengthPercentageConditionalProperty;
import ibex4.renderer.RenderingContext;

public class PaddingLeftProperty extends LengthPercentageConditionalProperty
{
	
	public PaddingLeftProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "padding-left";
	}
		
	public short getId()
	{
		return 62;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		// Ignores rc and always returns 0pt, so it can be read without an instance.
		return "0pt";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
