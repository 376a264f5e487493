/*
 * The border-after-style property, id 36, whose values go through ValidatingBorderStyleProperty;
 * it starts as 'none'.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ValidatingBorderStyleProperty;
import ibex4.renderer.RenderingContext;

public class BorderAfterStyleProperty extends ValidatingBorderStyleProperty
{
	
	public BorderAfterStyleProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-after-style";
	}
		
	public short getId()
	{
		return 36;
	}
	
	/**
	 * The 'none' default passes through the same validating setSpecified as a given value.
	 */
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "none";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
