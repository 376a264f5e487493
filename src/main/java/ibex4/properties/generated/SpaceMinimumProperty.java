/*
 * Defines the length-or-percentage property "space-minimum" with id 254, which starts at and
 * defaults to "0pt". It extends LengthPercentage, like its maximum and optimum siblings.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentage;
import ibex4.renderer.RenderingContext;

public class SpaceMinimumProperty extends LengthPercentage {
    public static String getPropertyName() {
        return "space-minimum";
    }

    @Override
    public short getId() {
        return 254;
    }
    
    /**
     * Hands setSpecified the same "0pt" text that getDefault returns; a unit-bearing string is
     * stored, not a number.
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

    public SpaceMinimumProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
