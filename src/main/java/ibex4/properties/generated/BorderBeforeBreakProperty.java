/*
 * Names the border-before-break string property, id 340.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderBeforeBreakProperty extends StringProperty {

    public BorderBeforeBreakProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-before-break";
    }

    public short getId() {
        return 340;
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
