package ibex4.properties.bases;

import ibex4.properties.compound.Space;
import ibex4.renderer.RenderingContext;

/**
 * Spacing that is 'normal' or a space (letter-spacing, word-spacing). 'normal' is only recorded,
 * for getIsNormal; any other value sets the space and its parts.
 */
public abstract class NormalLengthSpaceInherit extends Space
{
	public NormalLengthSpaceInherit(RenderingContext rc) {
		super(rc, 0);
	}

	public void setSpecified(RenderingContext rc, String s) {
		if ("normal".equals(s))
			setSpecifiedInBaseOnly(s);
		else
			super.setSpecified(rc, s);
	}
}
