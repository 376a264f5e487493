/*
 * Names baseline-shift, id 94, built on AbstractBaselineShift; the constructor passes 8 to the
 * base class.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.AbstractBaselineShift;
import ibex4.renderer.RenderingContext;

public class BaselineShiftProperty extends AbstractBaselineShift {

    public BaselineShiftProperty(RenderingContext rc) {
        super(rc,8);
    }

    public static String getPropertyName() {
        return "baseline-shift";
    }

    public short getId() {
        return 94;
    }

    /**
     * initialise feeds the keyword "baseline" to setSpecified, not a length.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }

    public static String getDefault(RenderingContext rc) {
        return "baseline";
    }

    public String getName() {
        return getPropertyName();
    }
}
