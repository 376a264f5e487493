/*
 * Role property: a string property that defines only its name and id 2, with no initialise or
 * default.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RoleProperty extends StringProperty
{
	
	public RoleProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "role";
	}
		
	public short getId()
	{
		return 2;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
