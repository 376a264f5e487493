/*
 * Ties the "character" name to id 116 on a StringProperty base; this class declares no initialise
 * or getDefault of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class CharacterProperty extends StringProperty
{
	
	public CharacterProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "character";
	}
		
	public short getId()
	{
		return 116;
	}
	
	public String getName()
	{
		// Returns the static name so both lookups agree.
		return getPropertyName();
	}	


}
