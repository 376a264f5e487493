package ibex4.properties.compound;

import ibex4.renderer.RenderingContext;

/**
 * block-progression-dimension: a range whose parts are marked as parts of the block-progression
 * dimension, so a percentage counts as auto where the area it refers to has no determinate size.
 */
public abstract class BlockProgressionBase extends LengthPercentageRangeAutoInherit {
	public BlockProgressionBase(RenderingContext rc, int percent_refers_to) {
		super(rc, percent_refers_to, true);
	}
}
