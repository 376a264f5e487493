/*
 * Font-family property: a string property whose initialise stores, through setSpecified, the
 * default returned by getDefault.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/**
 * The initial value is the font family named in the settings, DefaultFontFamily.
 */
public class FontFamilyProperty extends StringProperty
{
	
	public FontFamilyProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "font-family";
	}
		
	public short getId()
	{
		return 64;
	}
	
	public void initialise(RenderingContext rc)
	{
		setSpecified(rc, getDefault(rc));
	}
		
	public static String getDefault(RenderingContext rc)
	{
		// With no rendering context there are no settings to read, so getDefault(null) returns
		// helvetica; any non-null context returns the value in its settings instead.
		if (rc == null)
			return "helvetica";
		return rc.Settings.DefaultFontFamily;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
