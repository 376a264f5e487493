/*
 * The background-image property, id 28, kept as given text, marked NotParseable, and starting as
 * 'none'.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BackgroundImageProperty extends StringProperty implements NotParseable
{
	
	public BackgroundImageProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "background-image";
	}
		
	public short getId()
	{
		return 28;
	}
	
	/**
	 * Sets the default through setSpecified, as an attribute value would be set.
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
