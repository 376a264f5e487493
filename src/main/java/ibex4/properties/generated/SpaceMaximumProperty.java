/*
 * Defines the length-or-percentage property "space-maximum" with id 255, which starts at and
 * defaults to "0pt". It extends LengthPercentage, and getName returns the static name.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentage;
import ibex4.renderer.RenderingContext;

public class SpaceMaximumProperty extends LengthPercentage {
    public static String getPropertyName() {
        return "space-maximum";
    }

    @Override
    public short getId() {
        return 255;
    }
    
    /**
     * Seeds "0pt", the value getDefault returns. space-minimum and space-optimum use the same
     * "0pt" literal for their defaults.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "0pt");
    }

    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public SpaceMaximumProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
