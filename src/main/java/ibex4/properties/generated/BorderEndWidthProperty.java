/*
 * The border-end-width property, id 43, built on BorderWidthLengthConditionalProperty and starting
 * as 'medium'.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.BorderWidthLengthConditionalProperty;
import ibex4.renderer.RenderingContext;

public class BorderEndWidthProperty extends BorderWidthLengthConditionalProperty
{
	
	public BorderEndWidthProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-end-width";
	}
		
	public short getId()
	{
		return 43;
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
