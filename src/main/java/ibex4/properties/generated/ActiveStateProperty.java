/*
 * Names the active-state property and reports id 149. It defines no default or initialise of its
 * own, so anything more comes from Property.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class ActiveStateProperty extends Property {

    public ActiveStateProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "active-state";
    }

    public short getId() {
        return 149;
    }

    public String getName() {
        return getPropertyName();
    }
}
