/*
 * Names the border-collapse string property, id 193.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderCollapseProperty extends StringProperty {

    public BorderCollapseProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-collapse";
    }

    public short getId() {
        return 193;
    }

    /**
     * initialise stores the default "collapse" through setSpecified; getDefault ignores rc.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }

    public static String getDefault(RenderingContext rc) {
        return "collapse";
    }

    public String getName() {
        return getPropertyName();
    }
}
