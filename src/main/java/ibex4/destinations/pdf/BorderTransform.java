package ibex4.destinations.pdf;

import ibex4.logical.ObjectWithAttributes;

/**
 * The transform that places an area's borders and background.
 */
public class BorderTransform extends Transform {

	public BorderTransform(float m11, float m12, float m21, float m22, float dx, float dy,
			ObjectWithAttributes transformee) {
		super(m11, m12, m21, m22, dx, dy, transformee);
	}
}
