/*
 * Ties "color" to id 126 on a ColorInherit base, initialising to "black", the same string
 * getDefault returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.ColorInherit;
import ibex4.renderer.RenderingContext;

public class ColorProperty extends ColorInherit
{
	
	public ColorProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "color";
	}
		
	public short getId()
	{
		return 126;
	}
	
	public void initialise(RenderingContext rc)
	{
		// A colour name string; keep it identical to getDefault.
		setSpecified(rc, "black");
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
