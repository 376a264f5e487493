/*
 * Names border-separation, id 195, built on BorderSeparationCompoundProperty.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.BorderSeparationCompoundProperty;
import ibex4.renderer.RenderingContext;

public class BorderSeparationProperty extends BorderSeparationCompoundProperty {

    public BorderSeparationProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "border-separation";
    }

    public short getId() {
        return 195;
    }

    /**
     * Because setSpecified is the compound's, initialise sends "0pt" to both the block-direction
     * and inline-direction children.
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
