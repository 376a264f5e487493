/*
 * The background-color property, id 27, which starts as ColorInherit.TRANSPARENT.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ColorInherit;
import ibex4.properties.bases.ColorTransparentInherit;
import ibex4.renderer.RenderingContext;

public class BackgroundColorProperty extends ColorTransparentInherit
{
	
	public BackgroundColorProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "background-color";
	}
		
	public short getId()
	{
		return 27;
	}
	
	/**
	 * Parsing the transparent default depends on the base allowing transparent, which
	 * ColorTransparentInherit.getAllowTransparent grants by returning true.
	 */
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return ColorInherit.TRANSPARENT;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
