/*
 * Ties "change-bar-width" to id 323 on the compound BorderWidthLengthConditionalProperty base,
 * initialising to "medium", also returned by getDefault.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.BorderWidthLengthConditionalProperty;
import ibex4.renderer.RenderingContext;

public class ChangeBarWidthProperty extends BorderWidthLengthConditionalProperty
{
	
	public ChangeBarWidthProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "change-bar-width";
	}
		
	public short getId()
	{
		return 323;
	}
	
	public void initialise(RenderingContext rc)
	{
		// The compound base receives the whole string "medium" through setSpecified.
		setSpecified(rc, "medium");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "medium";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
