/*
 * Parses a font-size value. The seven absolute keywords become point sizes from the rendering
 * settings, or fixed defaults when no context is given. The words smaller and larger become an em
 * factor. Other values go through the LengthPercentage helpers in order (expression, percentage,
 * pt/em/pc, other length, zero, inherit), and anything unmatched is logged. Percentages resolve
 * against the parent's font size.
 */
package ibex4.properties.bases;

import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Len;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public abstract class FontSize extends Property
{
	public FontSize(RenderingContext rc, int refers)  { 
		super(rc);
		_percentRefersTo=refers;
	}
	
	public Len getPercentageOf(ObjectWithAttributes container) {
		return getPercentageOfFontSizeOfParent(container);
	}
	
	public void setSpecified(RenderingContext rc, String s) {
		// The base receives the raw text first; each branch below then sets the parsed value.
		super.setSpecified(rc, s);
		
		//Horrible combinatorial hack!
		if ("xx-small".equals(s)) {
			if (rc == null) setPts("7.0pt"); else setPts(rc.Settings.XX_Small);
		}
		else if ("x-small".equals(s)) {
			if (rc == null) setPts("8.3pt"); else setPts(rc.Settings.X_Small);
		}
		else if ("small".equals(s)) {
			if (rc == null) setPts("10.0pt"); else setPts(rc.Settings.Small);
		}
		else if ("medium".equals(s)) {
			if (rc == null) setPts("12.0pt"); else setPts(rc.Settings.Medium);
		}
		else if ("large".equals(s)) {
			if (rc == null) setPts("14.4pt"); else setPts(rc.Settings.Large);
		}
		else if ("x-large".equals(s)) {
			if (rc == null) setPts("17.4pt"); else setPts(rc.Settings.X_Large);
		}
		else if ("xx-large".equals(s)) {
			if (rc == null) setPts("20.7pt"); else setPts(rc.Settings.XX_Large);
		}
		else if ("smaller".equals(s)) {
			// With no context, the factor 0.8 is stored with type 13, the code setIfLength uses
			// for em.
			if (rc == null) {
				set(13, "0.8");
			}
			else if (rc.Settings.Smaller != null && rc.Settings.Smaller.endsWith("em"))
			{
				// A setting of "0.8em" is cut to "0.8" and stored as type 13; a setting without an
				// em suffix falls back to 12pt.
				String tmp = rc.Settings.Smaller.substring(0, 
					rc.Settings.Smaller.length() - "em".length());

				set(13, tmp);
			}
			else {
				Logger.getLogger().warning("Settings.Smaller should end with 'em'");
				setPts("12pt");
			}
		}
		else if ("larger".equals(s)) {
			// Mirrors smaller, with 1.2 as the default factor.
			if (rc == null) {
				set(13, "1.2");
			}
			else if (rc.Settings.Larger != null && rc.Settings.Larger.endsWith("em"))
			{
				String tmp = rc.Settings.Larger.substring(0, 
					rc.Settings.Larger.length() - "em".length());

				set(13, tmp);
			}
			else {
				Logger.getLogger().warning("Settings.Larger should end with 'em'");
				setPts("12pt");
			}
		}
		else if (LengthPercentage.setIfExpression(this, s))
			return;
		else if (LengthPercentage.setIfPercentage(this, s)) 
			return;
		else if (LengthPercentage.setIfPointsOrEmsOrPc(this, s))
			return;
		else if (LengthPercentage.setIfLength(this, s)) 
			return;
		else if (LengthPercentage.setIfZero(this, s)) 
			return;
		else if (LengthPercentage.setIfInherit(this, s)) 
			return;
		else
			Logger.getLogger().warning("Cannot set property '"+getName()+"' to value '"+s+"'");
	}	
}
