/*
 * Font-size property: built on the FontSize base, and its initialise stores the default, medium,
 * through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.FontSize;
import ibex4.renderer.RenderingContext;

public class FontSizeProperty extends FontSize
{
	
	public FontSizeProperty(RenderingContext rc)
	{
		// Passes 2 as the second argument to the base, where left and right pass 0 and top and
		// bottom pass 1.
		super(rc, 2);
	}			
		
	public static String getPropertyName()
	{
		return "font-size";
	}
		
	public short getId()
	{
		return 66;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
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
