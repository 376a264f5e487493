/*
 * Ties "calculated-font-size" to id 67 on the FontSize base, initialising to "medium", which
 * getDefault also returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.FontSize;
import ibex4.renderer.RenderingContext;

public class CalculatedFontSizeProperty extends FontSize
{
	
	public CalculatedFontSizeProperty(RenderingContext rc)
	{
		// The 2 is handed unchanged to the FontSize constructor; its meaning is defined by that
		// base.
		super(rc, 2);
	}			
		
	public static String getPropertyName()
	{
		return "calculated-font-size";
	}
		
	public short getId()
	{
		return 67;
	}
	
	public void initialise(RenderingContext rc)
	{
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
