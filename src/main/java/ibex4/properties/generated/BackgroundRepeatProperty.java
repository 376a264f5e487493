/*
 * The background-repeat property, id 29, kept as given text and starting as 'repeat'.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BackgroundRepeatProperty extends StringProperty
{
	
	public BackgroundRepeatProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "background-repeat";
	}
		
	public short getId()
	{
		return 29;
	}
	
	/**
	 * Initialises by parsing the default, the same path an attribute value takes.
	 */
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "repeat";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
