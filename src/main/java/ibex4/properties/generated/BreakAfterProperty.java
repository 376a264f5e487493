/*
 * Ties the "break-after" name to id 132 on a StringProperty base, with "auto" both specified by
 * initialise and returned by getDefault.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BreakAfterProperty extends StringProperty
{
	
	public BreakAfterProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "break-after";
	}
		
	public short getId()
	{
		return 132;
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
		// Delegates to the static name so instance and class lookups always agree.
		return getPropertyName();
	}	


}
