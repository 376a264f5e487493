/*
 * Border-left-width property: a conditional border width whose initialise stores the default,
 * medium, through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.BorderWidthLengthConditionalProperty;
import ibex4.renderer.RenderingContext;

public class BorderLeftWidthProperty extends BorderWidthLengthConditionalProperty
{
	
	public BorderLeftWidthProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-left-width";
	}
		
	public short getId()
	{
		// Id 52 is the left width that the border-left and border-width shorthands pass to their
		// expanders, so changing it means changing them too.
		return 52;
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
