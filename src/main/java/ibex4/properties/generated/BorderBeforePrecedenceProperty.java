/*
 * Names the border-before-precedence string property, id 192. It has no initialise or default of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderBeforePrecedenceProperty extends StringProperty {

    public BorderBeforePrecedenceProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-before-precedence";
    }

    public short getId() {
        return 192;
    }

    public String getName() {
        return getPropertyName();
    }
}
