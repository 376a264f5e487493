/*
 * The absolute-position property, id 3, kept as given text and starting as 'auto'.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class AbsolutePositionProperty extends StringProperty
{
	
	public AbsolutePositionProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "absolute-position";
	}
		
	public short getId()
	{
		return 3;
	}
	
	/**
	 * The default goes through setSpecified, so it is stored exactly as an attribute value would
	 * be.
	 */
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "auto";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
