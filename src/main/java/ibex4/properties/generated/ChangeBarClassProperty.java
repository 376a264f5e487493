/*
 * Ties "change-bar-class" to id 318 on a StringProperty base whose initial and default value are
 * both null.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ChangeBarClassProperty extends StringProperty
{
	
	public ChangeBarClassProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "change-bar-class";
	}
		
	public short getId()
	{
		return 318;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Passes null rather than a string; getDefault likewise returns null, so callers reading
		// the default must handle null.
		setSpecified(rc, null);
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return null;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
