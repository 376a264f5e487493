/*
 * Ties "counter-initial-value" to id 278 on an IntegerInherit base; initialise specifies "false",
 * the same string getDefault returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

public class CounterInitialValueProperty extends IntegerInherit
{
	
	public CounterInitialValueProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "counter-initial-value";
	}
		
	public short getId()
	{
		return 278;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Keep this literal identical to getDefault so initial and default values agree.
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
