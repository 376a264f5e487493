/*
 * Declares the hyperlinknumber property: getId returns 262, and getName passes on the static
 * getPropertyName.
 */
package ibex4.properties.special;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class HyperlinknumberProperty extends Property
{
	
	public HyperlinknumberProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "hyperlinknumber";
	}
		
	public short getId()
	{
		return 262;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
