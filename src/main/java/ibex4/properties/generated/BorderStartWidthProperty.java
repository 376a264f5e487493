/*
 * Border-start-width property: a conditional border width whose initialise stores the default,
 * medium, through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.BorderWidthLengthConditionalProperty;
import ibex4.renderer.RenderingContext;

public class BorderStartWidthProperty extends BorderWidthLengthConditionalProperty
{
	
	public BorderStartWidthProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-start-width";
	}
		
	public short getId()
	{
		return 40;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		// Ignores rc and always returns medium; being static, the default can be read without an
		// instance.
		return "medium";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
