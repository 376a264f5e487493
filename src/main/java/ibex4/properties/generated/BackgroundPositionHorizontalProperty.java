/*
 * The background-position-horizontal property, id 30, handled by Property's own setSpecified and
 * starting as '0%'.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class BackgroundPositionHorizontalProperty extends Property
{
	
	public BackgroundPositionHorizontalProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "background-position-horizontal";
	}
		
	public short getId()
	{
		return 30;
	}
	
	/**
	 * The '0%' default is parsed like any attribute value when the property is initialised.
	 */
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "0%";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
