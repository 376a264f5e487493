/*
 * Names the border-start-precedence string property, id 196. It has no initialise or default of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderStartPrecedenceProperty extends StringProperty {

    public BorderStartPrecedenceProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-start-precedence";
    }

    public short getId() {
        return 196;
    }

    public String getName() {
        return getPropertyName();
    }
}
