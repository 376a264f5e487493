/*
 * Defines the length-or-percentage property "space-optimum" with id 256, whose initial and default
 * value is "0pt". It sits between the ids of space-minimum (254) and space-precedence (258).
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentage;
import ibex4.renderer.RenderingContext;

public class SpaceOptimumProperty extends LengthPercentage {
    public static String getPropertyName() {
        return "space-optimum";
    }

    @Override
    public short getId() {
        return 256;
    }
    
    /**
     * Seeds "0pt" just as getDefault returns it. Keep the two literals equal so that a freshly
     * initialised property matches its default.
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

    public SpaceOptimumProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
