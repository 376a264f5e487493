/*
 * Names the blank-or-not-blank string property, id 173.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class BlankOrNotBlankProperty extends StringProperty {

    public BlankOrNotBlankProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "blank-or-not-blank";
    }

    public short getId() {
        return 173;
    }

    /**
     * initialise stores the default "any" through setSpecified; getDefault ignores rc.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }

    public static String getDefault(RenderingContext rc) {
        return "any";
    }

    public String getName() {
        return getPropertyName();
    }
}
