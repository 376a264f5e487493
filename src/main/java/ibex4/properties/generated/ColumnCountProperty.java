/*
 * Ties "column-count" to id 174 on a NumberInherit base, initialising to "1", which getDefault
 * also returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NumberInherit;
import ibex4.renderer.RenderingContext;

public class ColumnCountProperty extends NumberInherit
{
	
	public ColumnCountProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "column-count";
	}
		
	public short getId()
	{
		return 174;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Given as the string "1", not a number; the NumberInherit base receives it through
		// setSpecified.
		setSpecified(rc, "1");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "1";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
