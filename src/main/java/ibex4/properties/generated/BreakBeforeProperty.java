/*
 * Ties the "break-before" name to id 133 on a StringProperty base; initialise specifies "auto",
 * the same string getDefault returns.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BreakBeforeProperty extends StringProperty
{
	
	public BreakBeforeProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "break-before";
	}
		
	public short getId()
	{
		return 133;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, "auto");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "auto";
	}
	
	public String getName()
	{
		// Routes through the static getter so the name is defined in one place.
		return getPropertyName();
	}	


}
