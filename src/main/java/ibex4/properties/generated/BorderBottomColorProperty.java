/*
 * The border-bottom-color property, id 47, a ColorInherit that starts as 'black'.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ColorInherit;
import ibex4.renderer.RenderingContext;

public class BorderBottomColorProperty extends ColorInherit
{
	
	public BorderBottomColorProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "border-bottom-color";
	}
		
	public short getId()
	{
		return 47;
	}
	
	/**
	 * Initialises by passing 'black' through the inherited setSpecified, as an attribute value
	 * would be.
	 */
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
