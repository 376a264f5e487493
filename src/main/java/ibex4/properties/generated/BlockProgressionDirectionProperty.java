/*
 * Names block-progression-direction as a Length with id 261, the same id under which
 * BorderSeparationCompoundProperty.get returns its block-direction child.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.Length;
import ibex4.renderer.RenderingContext;

public class BlockProgressionDirectionProperty extends Length {

    public BlockProgressionDirectionProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "block-progression-direction";
    }

    public short getId() {
        return 261;
    }

    /**
     * initialise sets "0pt" through setSpecified; getDefault ignores rc.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }

    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }

    public String getName() {
        return getPropertyName();
    }
}
