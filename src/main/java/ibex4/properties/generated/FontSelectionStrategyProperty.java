/*
 * Font-selection-strategy property: a string property whose initialise stores the default, auto,
 * through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FontSelectionStrategyProperty extends StringProperty
{
	
	public FontSelectionStrategyProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "font-selection-strategy";
	}
		
	public short getId()
	{
		return 65;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		// Ignores rc and always returns auto; being static, the default can be read without an
		// instance.
		return "auto";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
