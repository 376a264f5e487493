/*
 * Ties "creator" to id 267 on a StringProperty base that also implements NotParseable,
 * initialising to the same literal getDefault returns.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class CreatorProperty extends StringProperty implements NotParseable
{
	
	public CreatorProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "creator";
	}
		
	public short getId()
	{
		return 267;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Keep identical to getDefault so initial and default values agree.
		setSpecified(rc, "");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
