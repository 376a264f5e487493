/*
 * Names the alignment-baseline string property, id 93.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class AlignmentBaselineProperty extends StringProperty {

    public AlignmentBaselineProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "alignment-baseline";
    }

    public short getId() {
        return 93;
    }

    /**
     * initialise stores the default "auto" through setSpecified; getDefault ignores its rc
     * argument.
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
