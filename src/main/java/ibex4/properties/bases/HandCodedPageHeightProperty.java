/*
 * Replaces auto with the configured page height before normal length parsing; without a rendering
 * context, auto passes through unchanged.
 */
package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

public abstract class HandCodedPageHeightProperty extends LengthPercentage
{
	public HandCodedPageHeightProperty(RenderingContext rc)  { 
		super(rc);
	}
	
	public void setSpecified(RenderingContext rc, String s) 
	{
		if ("auto".equals(s) && rc != null) {
			s = rc.Settings.PageHeight;  //Default
		}
		super.setSpecified(rc, s);
	}
}
