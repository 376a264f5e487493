/*
 * Border-right-width property: a conditional border width whose initialise stores the default,
 * medium, through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.BorderWidthLengthConditionalProperty;
import ibex4.renderer.RenderingContext;

public class BorderRightWidthProperty extends BorderWidthLengthConditionalProperty
{
	
	public BorderRightWidthProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-right-width";
	}
		
	public short getId()
	{
		// Id 55 is the right width that the border-right and border-width shorthands pass to their
		// expanders, so the two must agree.
		return 55;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "medium";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
