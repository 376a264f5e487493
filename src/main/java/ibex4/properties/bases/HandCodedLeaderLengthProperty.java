package ibex4.properties.bases;

import ibex4.properties.compound.LengthPercentageRangeAutoInherit;
import ibex4.renderer.RenderingContext;

/**
 * leader-length: a range whose percentages refer to the width. Its initial parts are minimum 0pt,
 * optimum 12pt and maximum 100%.
 */
public abstract class HandCodedLeaderLengthProperty extends LengthPercentageRangeAutoInherit
{
	public HandCodedLeaderLengthProperty(RenderingContext rc) {
		super(rc, 0);
	}

	public void initialise(RenderingContext rc) {
		get((short) 285).setSpecified(rc, "0pt");
		get((short) 287).setSpecified(rc, "12.0pt");
		get((short) 286).setSpecified(rc, "100%");
	}
}
