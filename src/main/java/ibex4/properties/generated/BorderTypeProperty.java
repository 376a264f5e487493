/*
 * Names the border-type string property, id 337.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderTypeProperty extends StringProperty {

    public BorderTypeProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-type";
    }

    public short getId() {
        return 337;
    }

    /**
     * initialise stores the default "default" through setSpecified; getDefault ignores rc.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }

    public static String getDefault(RenderingContext rc) {
        return "default";
    }

    public String getName() {
        return getPropertyName();
    }
}
