/*
 * Names the auto-restore property and reports id 150. It has no initialise or default of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class AutoRestoreProperty extends Property {

    public AutoRestoreProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "auto-restore";
    }

    public short getId() {
        return 150;
    }

    public String getName() {
        return getPropertyName();
    }
}
