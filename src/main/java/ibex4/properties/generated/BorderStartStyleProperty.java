/*
 * Border-start-style property: a validating border style whose initialise stores the default,
 * none, through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ValidatingBorderStyleProperty;
import ibex4.renderer.RenderingContext;

public class BorderStartStyleProperty extends ValidatingBorderStyleProperty
{
	
	public BorderStartStyleProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-start-style";
	}
		
	public short getId()
	{
		return 39;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		// Ignores rc and always returns none; being static, the default can be read without an
		// instance.
		return "none";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
