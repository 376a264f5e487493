package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

/**
 * maximum-repeats: an integer or 'no-limit'. 'no-limit' is stored as the largest integer, so a
 * page master that reads the limit with getInteger never completes.
 */
public abstract class HandCodedMaximumRepeatsProperty extends IntegerInherit
{
	public HandCodedMaximumRepeatsProperty(RenderingContext rc) {
		super(rc);
	}

	public void setSpecified(RenderingContext rc, String s) {
		if ("no-limit".equals(s))
			s = String.valueOf(Integer.MAX_VALUE);
		super.setSpecified(rc, s);
	}
}
