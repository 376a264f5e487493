/*
 * Ties "distance" to id 177 on a HandCodedExtentProperty base, initialising to "0.0pt", which
 * getDefault also returns.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.HandCodedExtentProperty;
import ibex4.renderer.RenderingContext;

public class DistanceProperty extends HandCodedExtentProperty
{
	
	public DistanceProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "distance";
	}
		
	public short getId()
	{
		return 177;
	}
	
	public void initialise(RenderingContext rc)
	{
		// Written "0.0pt" rather than "0pt"; keep it identical to getDefault so the two agree.
		setSpecified(rc, "0.0pt");
	}
		
	public static String getDefault(RenderingContext rc)
	{
		return "0.0pt";
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
