/*
 * An integer-parsed precedence that also recognises 'force'.
 */
package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

/**
 * A precedence: 'force' or an integer.
 */
public abstract class PrecedenceBaseProperty extends IntegerInherit
{
	public PrecedenceBaseProperty(RenderingContext rc) {
		super(rc);
	}

	/**
	 * 'force' fails the whole-number test in IntegerInherit.setSpecified, so it is kept as given
	 * text and compared here.
	 */
	public boolean getIsForced() {
		return "force".equals(getSpecified());
	}
}
