/*
 * Holds a colour property as an FOColour from ColorFactory, kept in step with the specified text
 * by setSpecified and set. getColor parses first if needed; while the type code is 21, it builds
 * the colour from the specified text when none is held, falls back to white when that fails, and
 * reports an inherit value as transparent. Any other type code logs a bad call and returns
 * transparent.
 */
package ibex4.properties.bases;

import ibex4.color.ColorFactory;
import ibex4.color.FOColour;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public abstract class ColorInherit extends StringProperty
{
	public static String TRANSPARENT = "transparent";
	
	protected FOColour _color;

	public ColorInherit(RenderingContext rc) {
		super(rc);
		_type = 21;   // colour
	}
	
	protected boolean getAllowTransparent() {
		return true;   // colour properties can be 'transparent' unless overridden
	}

	public void setSpecified(RenderingContext rc, String s) 
	{
		setSpecifiedInBaseOnly(s);
		// Null or empty input yields transparent, whatever getAllowTransparent returns.
		if (s == null || s.length() == 0) {
			_color = ColorFactory.make(TRANSPARENT);
		}
		else if (s.equals(TRANSPARENT)) {
			// When transparent is refused, only a warning is logged and the previous colour stays
			// in place.
			if (getAllowTransparent())
				_color = ColorFactory.make(TRANSPARENT);
			else
				Logger.getLogger().warning("The attribute "+getName()+" cannot be 'transparent', is specified as <color> | inherit ");
		}
		else
			_color = ColorFactory.make(s);
	}


	public void setColor(FOColour color) {
		_type = 21;
		_color = color;
	}
	
	public FOColour getColor(ObjectWithAttributes container)
	{
		parseIfRequired(container);
		
		String specified = getSpecifiedWithUnits();
							
		switch (_type)
		{
			case 21:
			{                                           
				if (_color == null)
					_color = ColorFactory.make(specified);
				
				if (_color == null) {
					Logger.getLogger().warning("Cannot make a color from value '"+specified+"'");
					_color = ColorFactory.make("white");
				}
				
				if (_color != null && "inherit".equals(_color.value))
					_color.value = ColorInherit.TRANSPARENT;  // inherit is output as transparent.
				
				return _color;
			}
		}
		
		warnBadCall("getColor");
		return ColorFactory.make(TRANSPARENT);
	}
	
	public void initialise(RenderingContext rc)
	{
		//We initialise with a dummy default value (because some colors 
		// are invalid values, unlike lengths)
		setSpecified(rc, "black");
	}
	

	// this overriding method is needed to keep color in step with number/units.
	public void set(int type, String s)
	{
		super.set(type, s);
		// The base stores the type and text first, and the colour is then rebuilt from the same
		// text, so set(21, "red") leaves both the string and _color as red.
		_color = ColorFactory.make(s);
	}
}
