package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

public abstract class HandCodedPageWidthProperty extends LengthPercentage
{
	public HandCodedPageWidthProperty(RenderingContext rc)  { 
		super(rc);
	}
	
	public void setSpecified(RenderingContext rc, String s) 
	{
		// 'auto' becomes the configured page width; with no context it stays 'auto'.
		if ("auto".equals(s) && rc != null) {
			s = rc.Settings.PageWidth;  //Default
		}
		super.setSpecified(rc, s);
	}
}
