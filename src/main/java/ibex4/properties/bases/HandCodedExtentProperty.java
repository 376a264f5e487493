package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

/**
 * A region's extent or distance: a length or a percentage.
 */
public abstract class HandCodedExtentProperty extends LengthPercentage
{
	public HandCodedExtentProperty(RenderingContext rc) {
		super(rc);
	}
}
