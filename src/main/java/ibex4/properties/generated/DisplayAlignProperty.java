/*
 * Ties "display-align" to id 95 on a StringProperty base, initialising to "auto", the same string
 * getDefault returns.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class DisplayAlignProperty extends StringProperty
{
	
	public DisplayAlignProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "display-align";
	}
		
	public short getId()
	{
		return 95;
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
		// Delegates to the static name so instance and class lookups agree.
		return getPropertyName();
	}	


}
