/*
 * Ties "bsep-block-progression-direction" to id 293 on a LengthPercentageInherit base; initialise
 * specifies "0pt" and getDefault returns that same string.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class BsepBlockProgressionDirectionProperty extends LengthPercentageInherit
{
	
	public BsepBlockProgressionDirectionProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "bsep-block-progression-direction";
	}
		
	public short getId()
	{
		return 293;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Keep this literal in step with getDefault below, or the initial and default values will
		// differ.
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
