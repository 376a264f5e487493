/*
 * Ties "change-bar-color" to id 319 on a ColorTransparentInherit base, defaulting to the
 * TRANSPARENT constant.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ColorInherit;
import ibex4.properties.bases.ColorTransparentInherit;
import ibex4.renderer.RenderingContext;

public class ChangeBarColorProperty extends ColorTransparentInherit
{
	
	public ChangeBarColorProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "change-bar-color";
	}
		
	public short getId()
	{
		return 319;
	}
	
	public void initialise(RenderingContext rc)
	{
		// The constant comes from ColorInherit, imported only for this; initialise and getDefault
		// share it, so the two cannot drift apart.
		setSpecified(rc, ColorInherit.TRANSPARENT);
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
