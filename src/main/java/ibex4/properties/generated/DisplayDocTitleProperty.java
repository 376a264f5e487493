/*
 * Ties "display-doc-title" to id 332 on a StringProperty base, with "false" as both initialised
 * and default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class DisplayDocTitleProperty extends StringProperty
{
	
	public DisplayDocTitleProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "display-doc-title";
	}
		
	public short getId()
	{
		return 332;
	}
	
	public void initialise(RenderingContext rc)
	{
		// "false" is held as a string, not a boolean, in keeping with the StringProperty base.
		setSpecified(rc, "false");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "false";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
