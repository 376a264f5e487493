/*
 * Ties "bsep-inline-progression-direction" to id 294 on a LengthPercentageInherit base; initialise
 * specifies "0pt", matching what getDefault returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class BsepInlineProgressionDirectionProperty extends LengthPercentageInherit
{
	
	public BsepInlineProgressionDirectionProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "bsep-inline-progression-direction";
	}
		
	public short getId()
	{
		return 294;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Same literal as getDefault; change both together so a fresh instance matches the
		// reported default.
		setSpecified(rc, "0pt");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "0pt";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
