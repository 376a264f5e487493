/*
 * Ties "change-bar-style" to id 322 on a ValidatingBorderStyleProperty base, initialising to
 * "none", which getDefault also returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ValidatingBorderStyleProperty;
import ibex4.renderer.RenderingContext;

public class ChangeBarStyleProperty extends ValidatingBorderStyleProperty
{
	
	public ChangeBarStyleProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "change-bar-style";
	}
		
	public short getId()
	{
		return 322;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Keep this literal identical to getDefault so initial and default values agree.
		setSpecified(rc, "none");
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
