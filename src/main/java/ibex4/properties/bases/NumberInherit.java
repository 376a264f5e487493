/*
 * Adds nothing to NumberProp, so values are parsed by NumberProp.setSpecified.
 */
package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

/**
 * A number or 'inherit'.
 */
public abstract class NumberInherit extends NumberProp
{
	public NumberInherit(RenderingContext rc) {
		super(rc);
	}
}
