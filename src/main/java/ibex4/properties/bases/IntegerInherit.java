package ibex4.properties.bases;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/**
 * An integer or 'inherit'. A whole number is stored as an integer (type 2), so getInteger reads
 * it; an expression is kept for the parser, and a keyword such as 'auto' is kept as given.
 */
public abstract class IntegerInherit extends Property
{
	public IntegerInherit(RenderingContext rc) {
		super(rc);
	}

	public void setSpecified(RenderingContext rc, String s) {
		if (NumberProp.isNumber(s, true))
			set(2, s.trim());
		else if (LengthPercentage.setIfExpression(this, s))
			return;
		else
			set(4, s);
	}
}
