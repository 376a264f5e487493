package ibex4.properties.bases;

import ibex4.properties.Property;
import ibex4.properties.compound.Space;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;

// line-height: 'normal' sets the optimum, maximum and minimum parts to the
// configured normal line height.

public abstract class HandCodedLineHeightProperty extends Space
{
	public HandCodedLineHeightProperty(RenderingContext rc, int refers) {
		super(rc, refers);
	}
	
	public void setSpecified(RenderingContext rc, String s) 
	{
		// Records the text as written, before a bare number gains "em".
		setSpecifiedInBaseOnly(s);
		if ("normal".equals(s)) 
		{		
			// 'normal' sets optimum, maximum and minimum alike; with no context only the text is
			// recorded.
			Property opt = getOptimum();   // set this & others to connote normal
			if (rc != null) { 
				opt.setSpecified(rc, rc.Settings.LineHeightNormal);
				getMaximum().setSpecified(rc, rc.Settings.LineHeightNormal);
				getMimimum().setSpecified(rc, rc.Settings.LineHeightNormal);
			}
		}
		else {
			// A number on its own is treated as a multiple of the font size (em).
			if (rc == null)
				return;
			RegexWrapper regexNumber = rc.getRegexWrapperFactory().make("^(-?\\d+(\\.\\d*)?|\\.\\d+)$");
			// For example, "1.5" and ".5" gain "em", while "1.5pt" does not match and passes
			// through.
			if (regexNumber.getIsMatch(s))
				s += "em";
		
			super.setSpecified(rc, s);
		}
	}	
}
