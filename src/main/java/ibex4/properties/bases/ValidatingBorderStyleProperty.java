/*
 * Stores a border-style value as a StringProperty, starting with type code 4, after an optional
 * keyword check.
 */
package ibex4.properties.bases;

import ibex4.logging.Logger;
import ibex4.properties.StringProperty;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;

public abstract class ValidatingBorderStyleProperty extends StringProperty
{	
	public ValidatingBorderStyleProperty(RenderingContext rc) {
		super(rc);
		_type = 4;
	}

	public void setSpecified(RenderingContext rc, String value) 
	{
		boolean validate = false;   // validation is currently disabled
		
		if (validate) {
			// When the check runs, any value outside the ten border-style keywords is logged and
			// replaced by solid.
			RegexWrapper valid = rc.getRegexWrapperFactory().make(
				"^none$|^hidden$|^dotted$|^dashed$|^solid$|^double$|^groove$|^ridge$|^inset$|^outset$"
			);
			if (!valid.getIsMatch(value)) {
				Logger.getLogger().warning(this.getName()+" attribute has invalid value '"+value+"'");
				value = "solid";
			}
		}
	
		super.setSpecified(rc, value);
	}
}
