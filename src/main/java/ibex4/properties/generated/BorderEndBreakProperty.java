/*
 * Names the border-end-break string property, id 343.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderEndBreakProperty extends StringProperty {

    public BorderEndBreakProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-end-break";
    }

    public short getId() {
        return 343;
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
