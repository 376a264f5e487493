/*
 * Names the border-after-precedence string property, id 191. It has no initialise or default of
 * its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BorderAfterPrecedenceProperty extends StringProperty {

    public BorderAfterPrecedenceProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-after-precedence";
    }

    public short getId() {
        return 191;
    }

    public String getName() {
        return getPropertyName();
    }
}
