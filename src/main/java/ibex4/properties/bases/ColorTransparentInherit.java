package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

/**
 * A colour that may be 'transparent'.
 */
public abstract class ColorTransparentInherit extends ColorInherit
{
	public ColorTransparentInherit(RenderingContext rc) {
		super(rc);
	}

	protected boolean getAllowTransparent() {
		return true;
	}
}
