/*
 * Maps the baseline-shift keywords to a shift code (0 baseline, 1 super, 2 sub) and a length, and
 * passes any other value to LengthPercentageInherit; getShift returns the code left by the last
 * setSpecified call.
 */
package ibex4.properties.bases;

import ibex4.renderer.RenderingContext;

public abstract class AbstractBaselineShift extends LengthPercentageInherit
{
	private int _shift;

	public AbstractBaselineShift(RenderingContext rc, int refers) {
		super(rc, refers);
	}	
	
	public void setSpecified(RenderingContext rc, String s) {
		if ("baseline".equals(s)) {
			_shift = 0;
			super.setSpecified(rc, "0pt");   //Create a length = 0
		}
		else if ("sub".equals(s)) {
			_shift = 2;  // sub 
			// With no rendering context, only the code is stored and no length is passed to the
			// base.
			if (rc != null)
				super.setSpecified(rc, rc.Settings.BaselineShiftSub);
		}
		else if ("super".equals(s)) { 
			_shift = 1;  // superscript 
			if (rc != null)
				super.setSpecified(rc, rc.Settings.BaselineShiftSuper);
		}
		else
			super.setSpecified(rc, s);
	}
	
	public int getShift() { return _shift; }
}
