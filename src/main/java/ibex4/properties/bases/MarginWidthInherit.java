package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

/**
 * A margin width: a length, a percentage of the referent given to the constructor, or 'auto'.
 */
public abstract class MarginWidthInherit extends LengthPercentageAutoInherit
{
	public MarginWidthInherit(RenderingContext rc, int refers)  { 
		super(rc, refers);
	}
}
