/*
 * Names the border-start-break string property, id 342.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderStartBreakProperty extends StringProperty {

    public BorderStartBreakProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-start-break";
    }

    public short getId() {
        return 342;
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
