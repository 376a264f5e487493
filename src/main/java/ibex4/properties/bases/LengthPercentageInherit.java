/*
 * Length-or-percentage base that adds nothing to LengthPercentage; the second constructor also
 * forwards refers, the length a percentage is taken of.
 */
package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

public abstract class LengthPercentageInherit extends LengthPercentage
{
	public LengthPercentageInherit(RenderingContext rc)  { 
		super(rc);
	}
	
	public LengthPercentageInherit(RenderingContext rc, int refers)  { 
		super(rc, refers);
	}
}
