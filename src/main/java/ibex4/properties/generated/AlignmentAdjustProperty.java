/*
 * Names the alignment-adjust property, id 92, built on AbstractAlignmentAdjustProperty.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.AbstractAlignmentAdjustProperty;
import ibex4.renderer.RenderingContext;

public class AlignmentAdjustProperty extends AbstractAlignmentAdjustProperty {

    public AlignmentAdjustProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "alignment-adjust";
    }

    public short getId() {
        return 92;
    }

    /**
     * The default "auto" goes through the same setSpecified path as any explicit value, so the
     * base class handles it the same way.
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
