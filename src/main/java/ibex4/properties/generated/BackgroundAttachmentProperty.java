/*
 * The background-attachment property, id 26, kept as given text and starting as 'scroll'.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BackgroundAttachmentProperty extends StringProperty
{
	
	public BackgroundAttachmentProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "background-attachment";
	}
		
	public short getId()
	{
		return 26;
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
		return "scroll";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
