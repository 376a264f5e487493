/*
 * Border-top-color property: a color that can inherit, whose initialise stores the default, black,
 * through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ColorInherit;
import ibex4.renderer.RenderingContext;

public class BorderTopColorProperty extends ColorInherit
{
	
	public BorderTopColorProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-top-color";
	}
		
	public short getId()
	{
		// The border-top and border-color shorthands set the top color by id 44, so the two must
		// agree.
		return 44;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "black";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
