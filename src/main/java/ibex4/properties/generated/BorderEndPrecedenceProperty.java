/*
 * Names the border-end-precedence string property, id 194. It has no initialise or default of its
 * own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderEndPrecedenceProperty extends StringProperty {

    public BorderEndPrecedenceProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-end-precedence";
    }

    public short getId() {
        return 194;
    }

    public String getName() {
        return getPropertyName();
    }
}
