/*
 * Border-right-color property: a color that can inherit, whose initialise stores the default,
 * black, through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ColorInherit;
import ibex4.renderer.RenderingContext;

public class BorderRightColorProperty extends ColorInherit
{
	
	public BorderRightColorProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-right-color";
	}
		
	public short getId()
	{
		// The border-right and border-color shorthands reach this property by id 53, so the two
		// must agree.
		return 53;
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
