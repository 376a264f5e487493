/*
 * Names the border-after-break string property, id 341.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderAfterBreakProperty extends StringProperty {

    public BorderAfterBreakProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-after-break";
    }

    public short getId() {
        return 341;
    }

    /**
     * initialise stores the default "auto" through setSpecified; getDefault ignores rc.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }

    public static String getDefault(RenderingContext rc) {
        return "auto";
    }

    public String getName() {
        return getPropertyName();
    }
}
