package ibex4.properties.bases;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/**
 * A length that cannot be a percentage.
 */
public abstract class Length extends Property
{
	public Length(RenderingContext rc) {
		super(rc);
	}

	/**
	 * Expressions are kept for the parser; a value that is neither an expression, a length nor
	 * 'inherit' warns and becomes 0pt.
	 */
	public void setSpecified(RenderingContext rc, String s) {
		if (LengthPercentage.setIfExpression(this, s))
			return;
		else if (LengthPercentage.setIfLength(this, s))
			return;
		else if (LengthPercentage.setIfInherit(this, s))
			return;
		else {
			warnBadAttribute(s, "0pt");
			setPts("0pt");
		}
	}
}
