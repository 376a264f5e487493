/*
 * The border-bottom-width property, id 49, built on BorderWidthLengthConditionalProperty and
 * starting as 'medium'.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.BorderWidthLengthConditionalProperty;
import ibex4.renderer.RenderingContext;

public class BorderBottomWidthProperty extends BorderWidthLengthConditionalProperty
{
	
	public BorderBottomWidthProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-bottom-width";
	}
		
	public short getId()
	{
		return 49;
	}
	
	/**
	 * The 'medium' keyword is parsed by the base class's setSpecified like any width given in an
	 * attribute.
	 */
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
